/*
 * Loads the report with the given id into result.element on a worker thread, so read it only after
 * join().
 */
package fr.renvebex.maya.android.data

import fr.renvebex.maya.android.data.contact.Report
import fr.renvebex.maya.android.database.AppDatabase
import kotlin.jvm.internal.Ref

class GetReportThread(val result: Ref.ObjectRef<Report>, val database: AppDatabase, val id: String): Thread() {
    override fun run() {
        result.element = database.reportDao().getReportById(id)
    }
}

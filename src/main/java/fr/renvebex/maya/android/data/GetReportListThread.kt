/*
 * Reads all reports into result.element on a worker thread, so call join() before using the list.
 */
package fr.renvebex.maya.android.data

import fr.renvebex.maya.android.data.contact.Report
import fr.renvebex.maya.android.database.AppDatabase
import kotlin.jvm.internal.Ref

class GetReportListThread(val result: Ref.ObjectRef<List<Report>>, val database: AppDatabase): Thread() {
    override fun run() {
        result.element = database.reportDao().getAll()
    }
}

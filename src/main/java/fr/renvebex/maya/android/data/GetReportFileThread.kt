/*
 * Fetches one report file by id into result.element on a worker thread, so read it only after
 * join().
 */
package fr.renvebex.maya.android.data

import fr.renvebex.maya.android.data.contact.ReportFile
import fr.renvebex.maya.android.database.AppDatabase
import kotlin.jvm.internal.Ref

class GetReportFileThread(val result: Ref.ObjectRef<ReportFile>, val database: AppDatabase, val id: String): Thread() {
    override fun run() {
        result.element = database.reportFileDao().getReportFileById(id)
    }
}

/*
 * Reads all report files into result.element on a worker thread, and the caller should read it
 * only after join().
 */
package fr.renvebex.maya.android.data

import fr.renvebex.maya.android.data.contact.ReportFile
import fr.renvebex.maya.android.database.AppDatabase
import kotlin.jvm.internal.Ref

class GetReportFileListThread(val result: Ref.ObjectRef<List<ReportFile>>, val database: AppDatabase): Thread() {
    override fun run() {
        result.element = database.reportFileDao().getAll()
    }
}

/*
 * Inserts one report file row through the report file DAO, running on its own thread when started.
 */
package fr.renvebex.maya.android.data

import fr.renvebex.maya.android.data.contact.ReportFile
import fr.renvebex.maya.android.database.AppDatabase

class SaveReportFileThread(val database: AppDatabase, val file: ReportFile): Thread(){
    override fun run() {
        database.reportFileDao().insertReportFile(file)
    }

}

/*
 * Inserts one report through the report DAO, running on a separate thread when started.
 */
package fr.renvebex.maya.android.data

import fr.renvebex.maya.android.data.contact.Report
import fr.renvebex.maya.android.database.AppDatabase

class SaveReportThread(val database: AppDatabase, val report: Report): Thread(){
    override fun run() {
        database.reportDao().insertReport(report)
    }

}

/*
 * Stores one HistoryList object through insertHistoryList, running on a separate thread when
 * started.
 */
package fr.renvebex.maya.android.data

import fr.renvebex.maya.android.data.contact.HistoryList
import fr.renvebex.maya.android.database.AppDatabase

class SaveHistoryListThread(val database: AppDatabase, val list:HistoryList): Thread(){
    override fun run() {
        database.historyListDao().insertHistoryList(list)
    }

}

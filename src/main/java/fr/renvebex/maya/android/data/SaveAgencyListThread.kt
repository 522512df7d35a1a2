/*
 * Inserts the agency list through the agency DAO on a separate thread.
 */
package fr.renvebex.maya.android.data

import fr.renvebex.maya.android.database.AppDatabase

class SaveAgencyListThread(val database: AppDatabase, val list: ArrayList<Agency>): Thread() {
    override fun run() {
        database.agencyDao().insertAll(list)
    }
}

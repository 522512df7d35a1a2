/*
 * Inserts the group list through the group DAO, running on its own thread when started.
 */
package fr.renvebex.maya.android.data

import fr.renvebex.maya.android.data.customer.Group
import fr.renvebex.maya.android.database.AppDatabase

class SaveGroupListThread(val database: AppDatabase, val list: ArrayList<Group>): Thread() {
    override fun run() {
        database.groupDao().insertAll(list)
    }
}

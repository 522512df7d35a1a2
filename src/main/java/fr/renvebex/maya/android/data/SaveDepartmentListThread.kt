/*
 * Inserts the department list with a single insertAll call, running on a separate thread when
 * started.
 */
package fr.renvebex.maya.android.data

import fr.renvebex.maya.android.data.contact.Department
import fr.renvebex.maya.android.database.AppDatabase

class SaveDepartmentListThread(val database: AppDatabase, val list: ArrayList<Department>): Thread() {
    override fun run() {
        database.departmentDao().insertAll(list)
    }
}

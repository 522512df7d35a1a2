/*
 * Inserts the functions list with a single insertAll call, running on a separate thread when
 * started.
 */
package fr.renvebex.maya.android.data

import fr.renvebex.maya.android.data.need.Functions
import fr.renvebex.maya.android.database.AppDatabase

class SaveFunctionsThread(val database: AppDatabase, val list: ArrayList<Functions>): Thread() {
    override fun run() {
        database.functionsDao().insertAll(list)
    }
}

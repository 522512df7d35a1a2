/*
 * Inserts the expertises list with a single insertAll call, running on a separate thread when
 * started.
 */
package fr.renvebex.maya.android.data

import fr.renvebex.maya.android.data.need.Expertises
import fr.renvebex.maya.android.database.AppDatabase

class SaveExpertisesThread(val database: AppDatabase, val list: ArrayList<Expertises>): Thread() {
    override fun run() {
        database.expertisesDao().insertAll(list)
    }
}

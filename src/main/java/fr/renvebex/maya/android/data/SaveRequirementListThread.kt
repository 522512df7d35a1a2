/*
 * Inserts the given requirement list through the requirement DAO on its own thread, but only when
 * started with start().
 */
package fr.renvebex.maya.android.data

import fr.renvebex.maya.android.data.need.Requirement
import fr.renvebex.maya.android.database.AppDatabase

class SaveRequirementListThread(private val database: AppDatabase,
                                private val requirements: ArrayList<Requirement>
) : Thread() {

    override fun run() {
        database.requirementDao().insertAll(requirements)
    }
}

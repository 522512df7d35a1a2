/*
 * Inserts the ContactNeed list through the contact need DAO, running on its own thread when
 * started.
 */
package fr.renvebex.maya.android.data

import fr.renvebex.maya.android.data.relation.ContactNeed
import fr.renvebex.maya.android.database.AppDatabase

class SaveContactRequirementListThread(val database: AppDatabase, val list: List<ContactNeed>): Thread() {
    override fun run() {
        database.contactNeedDao().insertAll(list)
    }
}

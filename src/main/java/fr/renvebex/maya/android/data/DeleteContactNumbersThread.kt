/*
 * Deletes the phone numbers stored for one contact id through the phone numbers DAO, on its own
 * thread when started.
 */
package fr.renvebex.maya.android.data

import fr.renvebex.maya.android.database.AppDatabase

class DeleteContactNumbersThread(val database: AppDatabase, val contactId: Int): Thread() {
    override fun run() {
        database.phoneNumbersDao().deleteContactNumbers(contactId)
    }
}

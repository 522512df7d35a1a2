/*
 * Inserts the contact list with a single insertAll call, running on its own thread when started.
 */
package fr.renvebex.maya.android.data

import fr.renvebex.maya.android.data.contact.Contact
import fr.renvebex.maya.android.database.AppDatabase

class SaveContactListThread(val database: AppDatabase, val list: ArrayList<Contact>): Thread() {
    override fun run() {
        database.contactDao().insertAll(list)
    }
}

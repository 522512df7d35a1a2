/*
 * Saves changes to one contact through the contact DAO's update on a thread run by start().
 */
package fr.renvebex.maya.android.data

import fr.renvebex.maya.android.data.contact.Contact
import fr.renvebex.maya.android.database.AppDatabase

class UpdateContactThread(private val database: AppDatabase,
                          private val contact: Contact) : Thread() {

    override fun run() {
        database.contactDao().updateContact(contact)
    }
}

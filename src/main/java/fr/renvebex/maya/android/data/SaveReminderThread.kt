/*
 * Inserts one reminder through the reminder DAO, running on its own thread when started.
 */
package fr.renvebex.maya.android.data

import fr.renvebex.maya.android.data.contact.ReminderItem
import fr.renvebex.maya.android.database.AppDatabase

class SaveReminderThread(val database: AppDatabase, val item: ReminderItem): Thread(){
    override fun run() {
        database.reminderDao().insertReminder(item)
    }
}

/*
 * Inserts the reminder attendees list with a single insertAll call, running on a separate thread
 * when started.
 */
package fr.renvebex.maya.android.data

import fr.renvebex.maya.android.data.contact.ReminderAttendees
import fr.renvebex.maya.android.database.AppDatabase

class SaveReminderAttendeesListThread(val database: AppDatabase, val list: ArrayList<ReminderAttendees>): Thread() {
    override fun run() {
        database.reminderAttendeesDao().insertAll(list)
    }
}

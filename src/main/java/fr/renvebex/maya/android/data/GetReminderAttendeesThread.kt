/*
 * Reads all reminder attendees rows into result.element on a worker thread, so the caller should
 * read the list only after join().
 */
package fr.renvebex.maya.android.data

import fr.renvebex.maya.android.data.contact.ReminderAttendees
import fr.renvebex.maya.android.database.AppDatabase
import kotlin.jvm.internal.Ref

class GetReminderAttendeesThread(val result: Ref.ObjectRef<List<ReminderAttendees>>, val database: AppDatabase): Thread() {
    override fun run() {
        result.element = database.reminderAttendeesDao().getAll()
    }

}

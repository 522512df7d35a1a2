/*
 * Loads the reminder with the given id into result.element on a worker thread, and it is ready to
 * read after join().
 */
package fr.renvebex.maya.android.data

import fr.renvebex.maya.android.data.contact.ReminderItem
import fr.renvebex.maya.android.database.AppDatabase
import kotlin.jvm.internal.Ref

class GetReminderThread(val result: Ref.ObjectRef<ReminderItem>, val database: AppDatabase, val id: String): Thread() {
    override fun run() {
        result.element = database.reminderDao().getReminderById(id)
    }
}

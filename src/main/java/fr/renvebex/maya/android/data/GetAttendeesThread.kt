/*
 * Reads every attendees row into result.element on a worker thread, and the caller should join()
 * before reading the list.
 */
package fr.renvebex.maya.android.data

import fr.renvebex.maya.android.data.contact.Attendees
import fr.renvebex.maya.android.database.AppDatabase
import kotlin.jvm.internal.Ref

class GetAttendeesThread(val result: Ref.ObjectRef<List<Attendees>>, val database: AppDatabase): Thread() {
    override fun run() {
        result.element = database.attendeesDao().getAll()
    }
}

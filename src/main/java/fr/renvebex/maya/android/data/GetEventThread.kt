/*
 * Fetches the event with the given id into result.element on a worker thread, so call join()
 * before reading result.
 */
package fr.renvebex.maya.android.data

import fr.renvebex.maya.android.data.contact.EventItem
import fr.renvebex.maya.android.database.AppDatabase
import kotlin.jvm.internal.Ref

class GetEventThread(val result: Ref.ObjectRef<EventItem>, val database: AppDatabase, val id: String): Thread() {
    override fun run() {
        result.element = database.eventDao().getEventById(id)
    }
}

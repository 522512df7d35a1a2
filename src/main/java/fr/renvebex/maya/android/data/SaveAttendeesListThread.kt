/*
 * Inserts the given attendees list with a single insertAll call, running on its own thread when
 * started.
 */
package fr.renvebex.maya.android.data

import fr.renvebex.maya.android.data.contact.Attendees
import fr.renvebex.maya.android.database.AppDatabase

class SaveAttendeesListThread(val database: AppDatabase, val list: ArrayList<Attendees>): Thread() {
    override fun run() {
        database.attendeesDao().insertAll(list)
    }
}

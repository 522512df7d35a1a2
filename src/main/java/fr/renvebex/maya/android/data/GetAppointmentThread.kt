/*
 * Loads one appointment by its string id into result.element on a worker thread, so the caller
 * should read result only after join().
 */
package fr.renvebex.maya.android.data

import fr.renvebex.maya.android.data.contact.AppointmentItem
import fr.renvebex.maya.android.database.AppDatabase
import kotlin.jvm.internal.Ref

class GetAppointmentThread(val result: Ref.ObjectRef<AppointmentItem>, val database: AppDatabase, val id: String): Thread() {
    override fun run() {
        result.element = database.appointmentDao().getAppointmentById(id)
    }
}

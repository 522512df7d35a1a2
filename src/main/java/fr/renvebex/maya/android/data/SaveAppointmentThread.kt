/*
 * Inserts one appointment through the appointment DAO on a separate thread, away from the caller's
 * thread.
 */
package fr.renvebex.maya.android.data

import fr.renvebex.maya.android.data.contact.AppointmentItem
import fr.renvebex.maya.android.database.AppDatabase

class SaveAppointmentThread(val database: AppDatabase, val item: AppointmentItem): Thread(){
    override fun run() {
        database.appointmentDao().insertAppointment(item)
    }
}

/*
 * Room access to the appointmentItem table: single or bulk upserts, synchronous reads, and a Maybe
 * holding the newest updated_at value.
 */
package fr.renvebex.maya.android.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import fr.renvebex.maya.android.data.contact.AppointmentItem
import io.reactivex.Maybe

@Dao
interface AppointmentDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAppointment(appointment: AppointmentItem)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(appointments: List<AppointmentItem>)

    /**
     * Runs synchronously on the calling thread, unlike the Maybe-based getLastUpdate.
     */
    @Query("SELECT * FROM appointmentItem WHERE id = :id")
    fun getAppointmentById(id: String): AppointmentItem

    /**
     * Order is by the stored column values, so text timestamps rank in text order; an empty table
     * completes without a value.
     */
    @Query("SELECT updated_at FROM appointmentItem ORDER BY updated_at DESC LIMIT 1")
    fun getLastUpdate(): Maybe<String>

    @Query("SELECT * FROM appointmentItem")
    fun getAll(): List<AppointmentItem>

    @Query("DELETE FROM appointmentItem")
    fun deleteAll()
}

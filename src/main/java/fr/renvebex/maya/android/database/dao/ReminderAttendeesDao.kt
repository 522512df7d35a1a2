/*
 * Room access to the reminder_attendees table, with all reads synchronous and a lookup keyed by
 * the affiliated reminder id.
 */
package fr.renvebex.maya.android.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import fr.renvebex.maya.android.data.contact.ReminderAttendees

@Dao
interface ReminderAttendeesDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(attendees: List<ReminderAttendees>)

    @Query("SELECT * FROM reminder_attendees")
    fun getAll(): List<ReminderAttendees>

    /**
     * Filters on affiliated_reminder_id; when several rows match, Room returns only the first one.
     */
    @Query("SELECT * FROM reminder_attendees WHERE affiliated_reminder_id = :id")
    fun getAttendeesByReminderId(id: Int): ReminderAttendees

    @Query("DELETE FROM reminder_attendees")
    fun deleteAll()
}

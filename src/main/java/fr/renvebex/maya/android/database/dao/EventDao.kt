/*
 * Room access to the events table: single or bulk upserts, synchronous reads, and two forms of
 * delete.
 */
package fr.renvebex.maya.android.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import fr.renvebex.maya.android.data.contact.EventItem

@Dao
interface EventDao {
    /**
     * Returns the row id of the inserted or replacing row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertEvent(eventItem: EventItem) : Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(events: List<EventItem>)

    @Query("SELECT * FROM events WHERE id = :id")
    fun getEventById(id: String): EventItem

    @Query("SELECT * FROM events")
    fun getAll(): List<EventItem>

    /**
     * Deletes only the rows whose primary keys match the given events, unlike the no-argument
     * overload below, which empties the table.
     */
    @Delete
    fun deleteAll(events: List<EventItem>)

    @Query("DELETE FROM events")
    fun deleteAll()
}

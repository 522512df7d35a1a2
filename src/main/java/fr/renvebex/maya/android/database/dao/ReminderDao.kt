/*
 * Room access to the reminders table: single or bulk upserts, synchronous reads by text id or of
 * all rows, and a Maybe holding the newest updated_at.
 */
package fr.renvebex.maya.android.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import fr.renvebex.maya.android.data.contact.ReminderItem
import io.reactivex.Maybe

@Dao
interface ReminderDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertReminder(reminder: ReminderItem)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(reminders: List<ReminderItem>)

    /**
     * Runs on the calling thread and is looked up by text id.
     */
    @Query("SELECT * FROM reminders WHERE id = :id")
    fun getReminderById(id: String): ReminderItem

    @Query("SELECT * FROM reminders")
    fun getAll(): List<ReminderItem>

    /**
     * Emits the top value of updated_at in the column's stored order; completes without a value
     * when there are no reminders.
     */
    @Query("SELECT updated_at FROM reminders ORDER BY updated_at DESC LIMIT 1")
    fun getLastUpdate(): Maybe<String>

    @Query("DELETE FROM reminders")
    fun deleteAll()
}

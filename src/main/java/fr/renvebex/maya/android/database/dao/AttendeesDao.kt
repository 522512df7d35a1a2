/*
 * Room access to the attendees table, with synchronous reads only: a bulk upsert, a full read and
 * a full wipe.
 */
package fr.renvebex.maya.android.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import fr.renvebex.maya.android.data.contact.Attendees

@Dao
interface AttendeesDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(attendees: List<Attendees>)

    @Query("SELECT * FROM attendees")
    fun getAll(): List<Attendees>

    @Query("DELETE FROM attendees")
    fun deleteAll()
}

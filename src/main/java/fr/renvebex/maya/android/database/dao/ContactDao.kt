/*
 * Room access to the contact table: bulk upsert, in-place update, Maybe reads and the newest
 * updated_at value.
 */
package fr.renvebex.maya.android.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import fr.renvebex.maya.android.data.contact.Contact
import io.reactivex.Maybe
import java.util.ArrayList

@Dao
interface ContactDao {
    /**
     * Matches the row by primary key; if no row matches, nothing is changed and nothing is
     * inserted.
     */
    @Update
    fun updateContact(contact: Contact)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(contacts: ArrayList<Contact>)

    @Query("SELECT * FROM contact")
    fun getAll(): Maybe<List<Contact>>

    /**
     * Emits the single largest updated_at, or completes empty when the table is empty.
     */
    @Query("SELECT updated_at FROM contact ORDER BY updated_at DESC LIMIT 1")
    fun getLastUpdate(): Maybe<String>

    @Query("DELETE FROM contact")
    fun deleteAll()

}

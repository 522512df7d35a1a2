/*
 * Room access to the phone_numbers table: upserts, an update, a synchronous read per contact, and
 * deletes of either the whole table or one contact's numbers.
 */
package fr.renvebex.maya.android.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import fr.renvebex.maya.android.data.contact.PhoneNumber
import java.util.ArrayList

@Dao
interface PhoneNumbersDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(phoneNumber: PhoneNumber)


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(phoneNumbers: ArrayList<PhoneNumber>)

    /**
     * Updates the row matched by primary key; no row is added if none matches.
     */
    @Update
    fun updatePhoneNumber(phoneNumber: PhoneNumber)

    /**
     * Synchronous; the argument is matched against contact_id, not the number's own key.
     */
    @Query("SELECT * FROM phone_numbers WHERE contact_id = :contact_id")
    fun getPhoneNumberByContactId(contact_id: Int): List<PhoneNumber>

    @Query("DELETE FROM phone_numbers")
    fun deleteAll()

    /**
     * Removes every number of one contact and leaves other contacts' numbers in place, for example
     * before inserting a replacement set.
     */
    @Query("DELETE FROM phone_numbers WHERE contact_id = :contact_id")
    fun deleteContactNumbers(contact_id: Int)
}

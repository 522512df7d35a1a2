/*
 * Room access to the address table: callers bulk-insert addresses, read them back as RxJava Maybe
 * values, and clear the table.
 */
package fr.renvebex.maya.android.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import fr.renvebex.maya.android.data.contact.Address
import io.reactivex.Maybe

@Dao
interface AddressDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(addresses: List<Address>)

    /**
     * Completes without emitting when no address row has this id.
     */
    @Query("SELECT * FROM address WHERE id = :id")
    fun getAddressById(id: Int): Maybe<Address>

    @Query("SELECT * FROM address")
    fun getAll(): Maybe<List<Address>>

    @Query("DELETE FROM address")
    fun deleteAll()
}

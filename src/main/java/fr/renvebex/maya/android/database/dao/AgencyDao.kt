/*
 * Room access to the agencies table: a bulk upsert that replaces rows with a clashing primary key,
 * a Maybe over all rows, and a full wipe.
 */
package fr.renvebex.maya.android.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import fr.renvebex.maya.android.data.Agency
import io.reactivex.Maybe

@Dao
interface AgencyDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(agencies: List<Agency>)

    @Query("SELECT * FROM agencies")
    fun getAll(): Maybe<List<Agency>>

    @Query("DELETE FROM agencies")
    fun deleteAll()
}

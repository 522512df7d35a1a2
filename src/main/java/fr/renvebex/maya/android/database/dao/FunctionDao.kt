/*
 * Room access to the functions table, keyed by its identifier column: bulk upsert, synchronous
 * lookup, Maybe over all rows, and a wipe.
 */
package fr.renvebex.maya.android.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import fr.renvebex.maya.android.data.need.Functions
import io.reactivex.Maybe

@Dao
interface FunctionDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(functions: List<Functions>)

    /**
     * Runs synchronously; the id is compared with the identifier column.
     */
    @Query("SELECT * FROM functions WHERE identifier = :id")
    fun getFunctionById(id: Int): Functions

    @Query("SELECT * FROM functions")
    fun getAll(): Maybe<List<Functions>>

    @Query("DELETE FROM functions")
    fun deleteAll()
}

/*
 * Room access to the expertises table, whose key column is named identifier; reads are either
 * synchronous or wrapped in a Maybe.
 */
package fr.renvebex.maya.android.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import fr.renvebex.maya.android.data.need.Expertises
import io.reactivex.Maybe

@Dao
interface ExpertiseDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(expertises: List<Expertises>)

    /**
     * Filters on the identifier column, not on an id column, and runs on the calling thread.
     */
    @Query("SELECT * FROM expertises WHERE identifier = :id")
    fun getExpertisesById(id: Int): Expertises

    @Query("SELECT * FROM expertises")
    fun getAll(): Maybe<List<Expertises>>

    @Query("DELETE FROM expertises")
    fun deleteAll()
}

/*
 * Room access to the requirements table: bulk upsert, in-place update, a Maybe over all rows and a
 * Maybe holding the newest updated_at.
 */
package fr.renvebex.maya.android.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import fr.renvebex.maya.android.data.need.Requirement
import io.reactivex.Maybe

@Dao
interface RequirementDao {
    /**
     * Matches by primary key; does nothing when the requirement is not stored.
     */
    @Update
    fun updateRequirement(requirement: Requirement)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(requirements: List<Requirement>)

    @Query("SELECT * FROM requirements")
    fun getAll(): Maybe<List<Requirement>>

    /**
     * Emits the largest updated_at in stored order, or completes empty when no requirements exist.
     */
    @Query("SELECT updated_at FROM requirements ORDER BY updated_at DESC LIMIT 1")
    fun getLastUpdate(): Maybe<String>

    @Query("DELETE FROM requirements")
    fun deleteAll()
}

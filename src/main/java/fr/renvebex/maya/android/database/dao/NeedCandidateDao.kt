/*
 * Room access to the needcandidates table: upserts that return row ids, an update that returns a
 * count, reads filtered by requirement_id, and the newest updated_at value.
 */
package fr.renvebex.maya.android.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import fr.renvebex.maya.android.data.need.NeedCandidate
import io.reactivex.Maybe

@Dao
interface NeedCandidateDao {
    /**
     * Returns the SQLite row id of the written row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(needCandidate: NeedCandidate) : Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(needCandidates: List<NeedCandidate>)

    /**
     * Returns the number of rows changed: 1 when the primary key exists, 0 when it does not.
     */
    @Update
    fun updateCandidate(needCandidate: NeedCandidate) : Int

    @Query("SELECT * FROM needcandidates")
    fun getAll(): Maybe<List<NeedCandidate>>

    /**
     * Emits a list with every candidate whose requirement_id equals the argument.
     */
    @Query("SELECT * FROM needcandidates WHERE requirement_id = :requirementId")
    fun getCandidateByRequirementId(requirementId: Int): Maybe<List<NeedCandidate>>

    /**
     * Picks the greatest updated_at by the stored values, or completes empty on an empty table.
     */
    @Query("SELECT updated_at FROM needcandidates ORDER BY updated_at DESC LIMIT 1")
    fun getLastUpdate(): Maybe<String>

    @Query("DELETE FROM needcandidates")
    fun deleteAll()
}

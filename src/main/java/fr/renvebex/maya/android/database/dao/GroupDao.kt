/*
 * Room access to the groups table: bulk upsert, Maybe lookup by id, Maybe over all rows, and a
 * full wipe.
 */
package fr.renvebex.maya.android.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import fr.renvebex.maya.android.data.customer.Group
import io.reactivex.Maybe

@Dao
interface GroupDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(groups: List<Group>)

    /**
     * Completes empty when no group has this id.
     */
    @Query("SELECT * FROM groups WHERE id = :id")
    fun getGroupById(id: Int): Maybe<Group>

    @Query("SELECT * FROM groups")
    fun getAll(): Maybe<List<Group>>

    @Query("DELETE FROM groups")
    fun deleteAll()

}

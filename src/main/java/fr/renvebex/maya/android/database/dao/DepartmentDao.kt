/*
 * Room access to the department table: bulk upsert, lookup by integer id, read of all rows, and a
 * full wipe.
 */
package fr.renvebex.maya.android.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import fr.renvebex.maya.android.data.contact.Department
import io.reactivex.Maybe

@Dao
interface DepartmentDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(departments: List<Department>)

    /**
     * Completes without emitting when the id is absent.
     */
    @Query("SELECT * FROM department WHERE id = :id")
    fun getDepartmentById(id: Int): Maybe<Department>

    @Query("SELECT * FROM department")
    fun getAll(): Maybe<List<Department>>

    @Query("DELETE FROM department")
    fun deleteAll()
}

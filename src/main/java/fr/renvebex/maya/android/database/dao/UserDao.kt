package fr.renvebex.maya.android.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import fr.renvebex.maya.android.data.User
import io.reactivex.Maybe

@Dao
interface UserDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(users: List<User>)

    @Query("SELECT * FROM users")
    fun getAll(): Maybe<List<User>>

    /**
     * Synchronous lookup by text id on the calling thread, unlike the Maybe-based getAll; null
     * when no user has that id.
     */
    @Query("SELECT * FROM users WHERE id = :id")
    fun getUserById(id: String): User?

    @Query("DELETE FROM users")
    fun deleteAll()
}

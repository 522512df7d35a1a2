/*
 * Room access to the historylists table, looked up by contact id: upserts, a plain update, a Maybe
 * lookup, and a synchronous full read.
 */
package fr.renvebex.maya.android.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import fr.renvebex.maya.android.data.contact.HistoryList
import io.reactivex.Maybe

@Dao
interface HistoryListDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertHistoryList(historyList: HistoryList)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(historyLists: List<HistoryList>)

    /**
     * Changes only a row with the same primary key; unlike the REPLACE inserts above, it never
     * creates a missing row.
     */
    @Update
    fun updateHistoryList(historyList: HistoryList)

    /**
     * Filters on contactId, not the primary key; if several rows match, Room returns only the
     * first one, and it completes empty when none match.
     */
    @Query("SELECT * FROM historylists WHERE contactId = :id ")
    fun getHistoryListByContactId(id: String): Maybe<HistoryList>

    @Query("SELECT * FROM historylists")
    fun getAll(): List<HistoryList>

    @Query("DELETE FROM historylists")
    fun deleteAll()
}

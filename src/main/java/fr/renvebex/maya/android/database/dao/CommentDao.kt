/*
 * Room access to the comment table, keyed by a text id: single or bulk upserts, synchronous
 * lookups, and a full wipe.
 */
package fr.renvebex.maya.android.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import fr.renvebex.maya.android.data.contact.CommentItem

@Dao
interface CommentDao {
    /**
     * A comment whose primary key already exists replaces the stored row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertComment(commentItem: CommentItem)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(comments: List<CommentItem>)

    /**
     * Synchronous, so the caller must already be off the main thread.
     */
    @Query("SELECT * FROM comment WHERE id = :id")
    fun getCommentById(id: String): CommentItem

    @Query("SELECT * FROM comment")
    fun getAll(): List<CommentItem>

    @Query("DELETE FROM comment")
    fun deleteAll()
}

/*
 * Fetches one comment by id into result.element on a worker thread, and the value is reliably
 * visible to the caller after join().
 */
package fr.renvebex.maya.android.data

import fr.renvebex.maya.android.data.contact.CommentItem
import fr.renvebex.maya.android.database.AppDatabase
import kotlin.jvm.internal.Ref

class GetCommentThread(val result: Ref.ObjectRef<CommentItem>, val database: AppDatabase, val id: String): Thread() {
    override fun run() {
        result.element = database.commentDao().getCommentById(id)
    }
}

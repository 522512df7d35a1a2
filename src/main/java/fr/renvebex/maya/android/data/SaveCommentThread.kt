/*
 * Inserts one comment through the comment DAO on a separate thread when started.
 */
package fr.renvebex.maya.android.data

import fr.renvebex.maya.android.data.contact.CommentItem
import fr.renvebex.maya.android.database.AppDatabase

class SaveCommentThread(val database: AppDatabase, val item: CommentItem): Thread(){
    override fun run() {
        database.commentDao().insertComment(item)
    }

}

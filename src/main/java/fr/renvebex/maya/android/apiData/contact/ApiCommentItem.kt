/*
 * Holds one comment on a contact as Gson reads it from the API, and serves as a HistoryItem
 * alongside events. translate() turns it into a CommentItem, replacing the nested contact objects
 * with "contact/<id>" reference strings.
 */
package fr.renvebex.maya.android.apiData.contact

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import fr.renvebex.maya.android.data.HistoryItem
import fr.renvebex.maya.android.data.contact.CommentItem

data class ApiCommentItem
constructor(
        @Expose @SerializedName("id") var id: Int = 0,
        @Expose @SerializedName("text") var text: String = "",
        @Expose @SerializedName("contact") var contact: ApiContact,
        @Expose @SerializedName("created_at") var createdAt: String? = null,
        @Expose @SerializedName("updated_at") var updatedAt: String? = null,
        @Expose @SerializedName("created_by") var createdBy: ApiContact? = null
) : HistoryItem{

    fun translate(): CommentItem{
        return CommentItem().apply {
            id = this@ApiCommentItem.id
            text = this@ApiCommentItem.text
            // contact is non-null, so this always yields a reference; a contact with id 7 gives
            // "contact/7".
            contact = "contact/${this@ApiCommentItem.contact.id}"
            createdAt = this@ApiCommentItem.createdAt
            // When createdBy is absent, the value CommentItem() set is left in place.
            this@ApiCommentItem.createdBy?.let { createdBy = "contact/${it.id}" }
        }
    }

}

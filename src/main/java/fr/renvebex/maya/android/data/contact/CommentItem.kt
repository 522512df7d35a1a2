/*
 * A comment on a contact, stored in the comment table and read from JSON by Gson, with its author
 * and timestamps kept as plain strings.
 */
package fr.renvebex.maya.android.data.contact

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import fr.renvebex.maya.android.data.HistoryItem

@Entity(tableName = "comment")
data class CommentItem(
    @field:Expose
    @SerializedName("text")
    @ColumnInfo(name = "text")
    var text: String = "",

    @field:Expose
    @SerializedName("contact")
    @ColumnInfo(name = "contact")
    var contact: String = "",

    @field:Expose
    @SerializedName("created_at")
    @ColumnInfo(name = "created_at")
    var createdAt: String? = null,

    @field:Expose
    @SerializedName("updated_at")
    @ColumnInfo(name = "updated_at")
    var updatedAt: String? = null,

    @field:Expose
    @SerializedName("created_by")
    @ColumnInfo(name = "created_by")
    var createdBy: String? = null,

    @field:Expose
    @SerializedName("id")
    @PrimaryKey
    var id: Int = 0
): HistoryItem

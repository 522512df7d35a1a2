/*
 * Describes one reminder both as a row of the Room table "reminders" and as a Gson record, naming
 * each field's JSON key and column side by side; it implements HistoryItem.
 */
package fr.renvebex.maya.android.data.contact

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import fr.renvebex.maya.android.data.HistoryItem
import fr.renvebex.maya.android.utils.ListStringConverter

@Entity(tableName = "reminders")
data class ReminderItem(
    @Expose
    @SerializedName("dateAt")
    @ColumnInfo(name = "dateAt")
    var dateAt: String = "",

    @Expose
    @SerializedName("type")
    @ColumnInfo(name = "type")
    var type: Int = 1,

    @Expose
    @SerializedName("comment")
    @ColumnInfo(name = "comment")
    var comment: String? = null,

    @Expose
    @SerializedName("contact")
    @ColumnInfo(name = "contact")
    var contact: String = "",

    @Expose
    @SerializedName("need")
    @ColumnInfo(name = "need")
    var need: String? = null,

    @Expose
    @SerializedName("attendees")
    @ColumnInfo(name = "attendees")
    @TypeConverters(ListStringConverter::class)
    var attendees: ArrayList<String>? = arrayListOf(),

    @Expose
    @SerializedName("created_at")
    @ColumnInfo(name = "created_at")
    var createdAt: String? = null,

    @Expose
    @SerializedName("updated_at")
    @ColumnInfo(name = "updated_at")
    var updatedAt: String? = null,

    @Expose
    @SerializedName("created_by")
    var createdBy: String? = null,

    @Expose
    @SerializedName("id")
    @PrimaryKey
    var id: Int = 0
) : HistoryItem

/*
 * Links users to reminders as rows of the table "reminder_attendees".
 */
package fr.renvebex.maya.android.data.contact

import androidx.annotation.Nullable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The unique index admits each user once per reminder. Since SQLite treats NULLs as distinct, rows
 * with a null reminder or user id are not deduplicated.
 */
@Entity(
    tableName = "reminder_attendees",
    indices = [Index(value = ["affiliated_reminder_id", "user_id"], unique = true)]
)
/**
 * This is a plain class, so equality is by reference. id defaults to 0 so that Room generates it,
 * and the other fields are serialized by Gson under their own names.
 */
class ReminderAttendees (
    @Expose
    @SerializedName("id")
    @PrimaryKey(autoGenerate = true) var id: Int = 0,
    @Expose
    @Nullable
    @ColumnInfo(name = "affiliated_reminder_id") var affiliatedReminderId: Int? = null,
    @Expose
    @Nullable
    @ColumnInfo(name = "user_id") var user_id: Int? = null
) : Serializable

/*
 * Stores a dated event message both as a Room row in table "events" and as Gson JSON, and it can
 * be used wherever a HistoryItem is expected.
 */
package fr.renvebex.maya.android.data.contact

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import fr.renvebex.maya.android.data.HistoryItem

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor,
 * and dateAt is kept as a plain string.
 */
@Entity(tableName = "events")
data class EventItem (
    @Expose
    @ColumnInfo(name = "date_at")
    @SerializedName("date_at") var dateAt: String = "",
    @Expose
    @SerializedName("message")
    @ColumnInfo(name = "message") var message: String = "",
    @Expose
    @SerializedName("created_by")
    @ColumnInfo(name = "created_by") var createdBy: String? = null
) : HistoryItem {
    /**
     * Because id is declared outside the constructor, it is left out of equals, hashCode and copy,
     * and its value of 0 lets Room assign a new key on insert.
     */
    @Expose
    @SerializedName("id")
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}

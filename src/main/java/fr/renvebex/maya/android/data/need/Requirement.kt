/*
 * Maps a requirement to the Room table "requirements", with each column also exposed to Gson, and
 * orders requirements by deadline. compareTo parses both deadlineAt strings on every call through
 * parseDeadline, so sorting works only if every deadline matches that method's offset pattern.
 */
package fr.renvebex.maya.android.data.need

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.google.gson.annotations.Expose
import fr.renvebex.maya.android.utils.ListStringConverter
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Entity(tableName = "requirements")
data class Requirement (
    @Expose @ColumnInfo(name = "name") var name: String = "",
    @Expose @ColumnInfo(name = "description") var description: String? = null,
    @Expose @ColumnInfo(name = "opened") var opened: Boolean = true,
    @Expose @ColumnInfo(name = "closed_at") var closedAt: String? = null,
    @Expose @ColumnInfo(name = "deadline_at") var deadlineAt: String = "",
    @Expose @ColumnInfo(name = "resources_required") var resources_required: Int = 0,
    @Expose @ColumnInfo(name = "invitation_to_tender") var invitationToTender: Boolean = true,
    @Expose @ColumnInfo(name = "company") var company: String? = "",
    @Expose @ColumnInfo(name = "category") var category: String? = "",
    @Expose @ColumnInfo(name = "contacts") @TypeConverters(ListStringConverter::class) var contacts: ArrayList<String>? = null,
    @Expose @ColumnInfo(name = "expertises") var expertises: String? = "",
    @Expose @ColumnInfo(name = "functions") var functions: String? = "",
    @Expose @ColumnInfo(name = "created_at") var createdAt: String? = "",
    @Expose @ColumnInfo(name = "updated_at") var updatedAt: String? = "",
    @Expose @ColumnInfo(name = "created_by") var createdBy: String? = null,
    @Expose @PrimaryKey @ColumnInfo(name = "id") var id: Int = 0
) : Serializable, Comparable<Requirement> {
    companion object{
        /**
         * Pins the Java serialization version so instances serialized earlier still read back;
         * changing it makes them fail with InvalidClassException.
         */
        private const val serialVersionUID : Long = 8427660333584990069L
    }

    fun parseDeadline(): Date {
        // XXX accepts an offset such as "+02:00" or "Z". A new formatter is built each call
        // because SimpleDateFormat is not thread-safe.
        val simpleDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.FRANCE)
        // An empty deadlineAt, which is the default, or any string off the pattern makes parse
        // throw ParseException to the caller.
        return simpleDate.parse(this.deadlineAt)
    }

    // Requirements are ordered by their deadline
    override fun compareTo(other: Requirement): Int {
        // The result is negative when this deadline comes first, so ascending sorts put the
        // nearest deadline first.
        return this.parseDeadline().compareTo(other.parseDeadline())
    }
}

/*
 * Holds one contact both as a row of the Room table contact and as a Gson-serializable object, and
 * it can also be passed around as a Java Serializable. Each stored field carries an explicit
 * column name and @Expose. The exception is phoneNumbers, which is marked @Ignore, so Room neither
 * saves nor loads it. It also lacks @Expose, so a Gson instance built to require that annotation
 * skips it too.
 */
package fr.renvebex.maya.android.data.contact

import androidx.annotation.Nullable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import java.io.Serializable

@Entity(
    tableName = "contact"
)
data class Contact(
    @Expose
    @ColumnInfo(name = "title")
    var title: Int = 1,
    @Expose
    @ColumnInfo(name = "job")
    @Nullable
    var job: String? = "",
    @Expose
    @ColumnInfo(name = "email")
    var email: String = "",
    @Expose
    @ColumnInfo(name = "linkedin")
    @Nullable
    var linkedin: String? = null,
    @Expose
    @ColumnInfo(name = "department")
    @Nullable
    var department: String? = null,
    @Expose
    @ColumnInfo(name = "team_size")
    @Nullable
    var teamSize: Int? = null,
    @Expose
    @ColumnInfo(name = "team_size_updated_at")
    @Nullable
    var teamSizeUpdatedAt: String? = null,
    @Expose
    @ColumnInfo(name = "vip")
    @Nullable
    var vip: Boolean? = null,
    @Expose
    @ColumnInfo(name = "other")
    @Nullable
    var other: Boolean? = null,
    @Expose
    @ColumnInfo(name = "buyer")
    @Nullable
    var buyer: Boolean? = null,
    @Expose
    @ColumnInfo(name = "customer")
    @Nullable
    var customer: Boolean? = null,
    @Expose
    @ColumnInfo(name = "created_at")
    @Nullable
    var createdAt: String? = null,
    @Expose
    @ColumnInfo(name = "updated_at")
    @Nullable
    var updatedAt: String? = null,
    @Expose
    @ColumnInfo(name = "firstname")
    var firstname: String = "",
    @Expose
    @ColumnInfo(name = "lastname")
    var lastname: String = "",
    @Expose
    @ColumnInfo(name = "expertises")
    @Nullable
    var expertises: String = "",
    @Expose
    @ColumnInfo(name = "functions")
    @Nullable
    var functions: String = "",
    @Expose
    @ColumnInfo(name = "company")
    @Nullable
    var company: String? = "",
    @Expose
    @ColumnInfo(name = "description")
    @Nullable
    var description: String? = "",
    @Ignore
    var phoneNumbers: ArrayList<TempPhoneNumber>? = ArrayList(),
    @Expose
    @ColumnInfo(name = "address")
    var address: String? = null,
    @Expose
    @ColumnInfo(name = "rank")
    var rank: String? = null,
    @Expose
    @ColumnInfo(name = "picture_url")
    @Nullable
    var pictureUrl: String? = null,
    @Expose
    @PrimaryKey
    var id: Int = 0,
) : Serializable {
    companion object {
        /**
         * Fixing this value keeps Java deserialization accepting objects written before compatible
         * class changes. Changing it makes previously serialized Contacts unreadable.
         */
        private const val serialVersionUID: Long = 8427660333584990069
    }
}

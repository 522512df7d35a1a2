/*
 * Describes one appointment record that travels both as JSON, through Gson's Expose and
 * SerializedName annotations, and as a row of the Room table appointmentItem. Most fields keep one
 * snake_case name in both forms. The Ignore fields hold report, file and consultant-name data that
 * lives only in memory and never reaches the table. The class also implements HistoryItem, so an
 * appointment can be handled wherever that type is expected.
 */
package fr.renvebex.maya.android.data.contact

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import fr.renvebex.maya.android.data.HistoryItem
import fr.renvebex.maya.android.utils.ListStringConverter

@Entity(tableName = "appointmentItem")
data class AppointmentItem (
    @Expose
    @SerializedName("date_at")
    @ColumnInfo(name = "date_at")
    var dateAt: String = "",

    @Expose
    @SerializedName("type")
    @ColumnInfo(name = "type")
    var type: Int = 0,

    @Expose
    @SerializedName("title")
    @ColumnInfo(name = "title")
    var title: String = "",

    @Expose
    @SerializedName("description")
    @ColumnInfo(name = "description")
    var description: String? = "",

    @Expose
    @SerializedName("contact")
    @ColumnInfo(name = "contact_")
    var contact: String = "",

    @Expose
    @SerializedName("need")
    @ColumnInfo(name = "need")
    var need: String? = null,

    @Expose
    @SerializedName("cancelled")
    var cancelled: Boolean = false,

    @Expose
    @SerializedName("attendees")
    @TypeConverters(ListStringConverter::class)
    @ColumnInfo(name = "attendees")
    var attendees: ArrayList<String>? = ArrayList(),

    @Expose
    @SerializedName("location_type")
    @ColumnInfo(name = "location_type")
    var locationType: Int = 0,

    @Expose
    @SerializedName("other_address")
    @ColumnInfo(name = "other_address")
    var otherAddress: String? = "",

    @Expose
    @SerializedName("agency")
    @ColumnInfo(name = "agency")
    var agency: Int? = null,

    @Expose
    @SerializedName("project_name")
    @ColumnInfo(name = "project_name")
    var projectName: String? = null,

    @Expose
    @SerializedName("delivery_mode")
    @ColumnInfo(name = "delivery_mode")
    var deliveryMode: Int? = null,

    @Expose
    @SerializedName("consultant_matricule")
    @ColumnInfo(name = "consultant_matricule")
    var consultantMatricule: String? = null,

    @Expose
    @SerializedName("invite_consultant")
    @ColumnInfo(name = "invite_consultant")
    var inviteConsultant: Boolean? = null,

    @Expose
    @SerializedName("meeting_url")
    @ColumnInfo(name = "meeting_url")
    var meetingUrl: String? = null,

    @Expose
    @SerializedName("project_satisfaction")
    @ColumnInfo(name = "project_satisfaction")
    var projectSatisfaction: Int? = null,

    @Expose
    @SerializedName("synchrone_satisfaction")
    @ColumnInfo(name = "synchrone_satisfaction")
    var synchroneSatisfaction: Int? = null,

    @Expose
    @SerializedName("report")
    @ColumnInfo(name = "report")
    var report: Int? = null,

    @Expose
    @SerializedName("created_at")
    @ColumnInfo(name = "created_at")
    var createdAt: String? = null,

    @Expose
    @SerializedName("files")
    @ColumnInfo(name = "files")
    var file: Int? = null,

    @Expose
    @SerializedName("updated_at")
    @ColumnInfo(name = "updated_at")
    var updatedAt: String? = null,

    @Expose
    @SerializedName("created_by")
    @ColumnInfo(name = "created_by")
    var createdBy: String? = null,

    @Ignore
    var reportObject: Report? = null,

    @Ignore
    var appointmentFile: ReportFile? = null,

    @Ignore
    var consultantName: String = "",

    @Expose
    @SerializedName("id")
    @PrimaryKey
    var id: Int = 0

) : HistoryItem

/*
 * Room entity that links a user to an appointment by their ids, mapped by Gson and also Java
 * Serializable.
 */
package fr.renvebex.maya.android.data.contact

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Entity(tableName = "attendees", indices = [Index(value = ["affiliated_appointment_id", "user_id"], unique = true)])
class Attendees(
    @field:Expose
    @SerializedName("id")
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,

    @field:Expose
    @ColumnInfo(name = "affiliated_appointment_id")
    var affiliatedAppointmentId: Int? = null,

    @field:Expose
    @ColumnInfo(name = "user_id")
    var user_id: Int? = null
) : Serializable

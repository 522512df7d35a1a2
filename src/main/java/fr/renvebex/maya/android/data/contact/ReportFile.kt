/*
 * Holds a report file's URL, name, timestamps and id, both in the Room table "report_file" and in
 * JSON.
 */
package fr.renvebex.maya.android.data.contact

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * This is a plain class, not a data class, so equals and hashCode compare identity rather than
 * field values.
 */
@Entity(tableName = "report_file")
class ReportFile(
    @Expose
    @SerializedName("created_at")
    @ColumnInfo(name = "created_at")
    var createdAt: String? = null,

    @Expose
    @SerializedName("updated_at")
    @ColumnInfo(name = "updated_at")
    var updatedAt: String? = null,

    @Expose
    @SerializedName("url")
    @ColumnInfo(name = "url")
    var url: String? = null,

    @Expose
    @SerializedName("name")
    @ColumnInfo(name = "name")
    var name: String? = null,

    @Expose
    @SerializedName("id")
    @PrimaryKey
    var id: Int = 0
) : Serializable

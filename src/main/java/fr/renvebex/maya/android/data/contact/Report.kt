/*
 * Maps a report to the Room table "report" and to JSON: its text, the integer under the "files"
 * key, its contact as an integer and its timestamps.
 */
package fr.renvebex.maya.android.data.contact

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * reportFile is marked Ignore, so Room neither stores nor loads it, and it stays null after a read
 * unless set in code. Java serialization still covers it, which works because ReportFile is
 * Serializable.
 */
@Entity(tableName = "report")
data class Report(
    @Expose
    @SerializedName("text")
    @ColumnInfo(name = "text")
    var text: String? = null,

    @Expose
    @SerializedName("files")
    @ColumnInfo(name = "files")
    var file: Int? = null,

    @Expose
    @SerializedName("contact")
    @ColumnInfo(name = "contact")
    var contact: Int? = null,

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
    @ColumnInfo(name = "created_by")
    var createdBy: String? = null,

    @Ignore var reportFile: ReportFile? = null,

    @Expose
    @SerializedName("id")
    @PrimaryKey
    var id: Int = 0
) : Serializable

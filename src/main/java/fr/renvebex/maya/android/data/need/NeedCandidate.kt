/*
 * Room row for one candidate attached to a requirement; the @Expose fields let a Gson instance
 * that honours that annotation map it to and from JSON, and Serializable lets it be passed as a
 * whole.
 */
package fr.renvebex.maya.android.data.need

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import java.io.Serializable

/**
 * Deleting a Requirement row also deletes every candidate whose requirement_id equals its id, and
 * any inserted candidate needs such a parent row.
 */
@Entity(tableName = "needcandidates", foreignKeys = [ForeignKey(
    entity = Requirement::class, parentColumns = arrayOf("id"),
    childColumns = arrayOf("requirement_id"),
    onDelete = ForeignKey.CASCADE
)])
data class NeedCandidate(
    @Expose @ColumnInfo(name = "status") var status: Int = 0,
    @Expose @ColumnInfo(name = "email") var email: String = "",
    @Expose @ColumnInfo(name = "job") var job: String? = "",
    @Expose @ColumnInfo(name = "firstname") var firstname: String = "",
    @Expose @ColumnInfo(name = "lastname") var lastname: String = "",
    @Expose @ColumnInfo(name = "gatecv_id") var gatecv_id: Int = 0,
    @Expose @ColumnInfo(name = "deleted") var deleted: Boolean = false,
    @Expose @ColumnInfo(name = "created_at") var createdAt: String? = "",
    @Expose @ColumnInfo(name = "updated_at") var updatedAt: String? = "",
    @Expose @ColumnInfo(name = "date_at") var dateAt: String? = "",
    @Expose @ColumnInfo(name = "need") var need: String = "",
    var isDisplay: Boolean = false,
    @Expose @ColumnInfo(name = "requirement_id") var requirementId: Int = -1,
    @Expose @PrimaryKey var id: Int = 0
) : Serializable

/*
 * Maps a company between JSON and the Room table companies. Gson uses the keys name, group,
 * logo_url and id, while Room stores each field in the named column. The group_id column links a
 * company to a row of the groups table, separate from the text column group_link.
 */
package fr.renvebex.maya.android.data.customer

import androidx.annotation.Nullable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The foreign key ties group_id to groups.id. Since group_id may be null, a company can exist
 * without a group.
 */
@Entity(
        tableName = "companies",
        foreignKeys = [ForeignKey(childColumns = ["group_id"], entity = Group::class, parentColumns = ["id"])]
)
/**
 * The id is the primary key yet defaults to null. Having no SerializedName, groupId is keyed in
 * JSON by its field name, groupId.
 */
data class Company(
        @Expose
        @SerializedName("name")
        @ColumnInfo(name = "name")
        var name: String? = null,

        @Expose
        @SerializedName("group")
        @ColumnInfo(name = "group_link")
        var group: String? = null,

        @Expose
        @SerializedName("logo_url")
        @ColumnInfo(name = "logo_url")
        var logoUrl: String? = null,

        @Expose
        @ColumnInfo(name = "group_id")
        @Nullable
        var groupId: Int? = null,

        @Expose
        @SerializedName("id")
        @PrimaryKey
        var id: Int? = null
): Serializable {

    companion object {

        private const val serialVersionUID = -5481742013578711471

    }

}

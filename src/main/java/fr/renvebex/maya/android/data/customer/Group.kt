/*
 * Maps a group between JSON and the Room table groups, with name and id under the same keys and
 * columns. Companies point to it through their group_id.
 */
package fr.renvebex.maya.android.data.customer

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Customer
 */
@Entity(
        tableName = "groups"
)
/**
 * With no declared serialVersionUID, the serialization version is computed from the class shape.
 */
data class Group(
        @Expose
        @SerializedName("name")
        @ColumnInfo(name = "name")
        var name: String? = null,

        @Expose
        @SerializedName("id")
        @PrimaryKey
        var id: Int? = null
): Serializable

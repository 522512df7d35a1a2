/*
 * Maps a user to a row of the Room table users, and marks every field with @Expose so that Gson
 * includes it when limited to exposed fields. Serializable allows Java serialization of whole
 * instances.
 */
package fr.renvebex.maya.android.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.Expose

import java.io.Serializable

@Entity(tableName = "users")
data class User(@Expose @ColumnInfo(name = "username") var username: String? = null,
                @Expose @ColumnInfo(name = "firstname") var firstname: String? = null,
                @Expose @ColumnInfo(name = "lastname") var lastname: String? = null,
                @Expose @ColumnInfo(name = "is_active") var isActive: String? = null,
                @Expose @PrimaryKey var id: Int = 0) : Serializable

/*
 * Room entity for the department table, whose name and id map to the same JSON names through
 * @SerializedName.
 */
package fr.renvebex.maya.android.data.contact

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The id is supplied by the caller rather than generated, and the default 0 is an ordinary key
 * value.
 */
@Entity(tableName = "department")
data class Department(
    @Expose
    @SerializedName("name")
    @ColumnInfo(name = "name")
    var name: String? = "",
    @Expose
    @SerializedName("id")
    @ColumnInfo(name = "id")
    @PrimaryKey
    var id: Int = 0
): Serializable

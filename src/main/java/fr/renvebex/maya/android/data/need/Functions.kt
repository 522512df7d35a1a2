/*
 * Room row for a function, keyed by identifier, and Serializable.
 */
package fr.renvebex.maya.android.data.need

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import java.io.Serializable

/**
 * isSelected has no Ignore, so unlike Expertises.selected, Room stores it as a column; it also has
 * no Expose mark.
 */
@Entity(tableName = "functions")
data class Functions(
    @field:Expose
    @ColumnInfo(name = "value")
    var value: String = "",
    var isSelected: Boolean = false,
    @field:Expose
    @PrimaryKey
    @ColumnInfo(name = "identifier")
    var identifier: Int = 0
) : Serializable

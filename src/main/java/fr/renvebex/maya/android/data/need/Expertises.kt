/*
 * Room row for an expertise, keyed by identifier, with a Gson-exposed value.
 */
package fr.renvebex.maya.android.data.need

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose

/**
 * Room does not store the selected flag, and unlike the other fields it has no Expose mark.
 */
@Entity(tableName = "expertises")
data class Expertises(
    @field:Expose
    @ColumnInfo(name = "value")
    var value: String = "",

    @Ignore
    var selected: Boolean = false,

    @field:Expose
    @PrimaryKey
    @ColumnInfo(name = "identifier")
    var identifier: Int = 0
)

/*
 * Stores a contact's phone numbers in table "phone_numbers", one row per number, and supports both
 * JSON and Java serialization.
 */
package fr.renvebex.maya.android.data.contact

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The unique index on contact_id plus number stops one contact from storing the same number twice.
 * Because SQLite treats NULLs as distinct, rows with a null number can still repeat.
 */
@Entity(
    tableName = "phone_numbers",
    indices = [Index(value = ["contact_id", "number"], unique = true)]
)
data class PhoneNumber(
    @Expose
    @ColumnInfo(name = "contact_id") var contact_id: Int = 0,
    @Expose
    @SerializedName("type")
    @ColumnInfo(name = "type") var type: Int? = null,
    @Expose
    @SerializedName("number")
    @ColumnInfo(name = "number") var number: String? = null
) : Serializable {
    /**
     * Because id is declared outside the constructor, it is not part of equals or copy, and 0 lets
     * Room generate the key.
     */
    @Expose
    @SerializedName("id")
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}

/*
 * Maps a postal address to a row of the Room table address, where contact_id holds a contact's id.
 * Every field is marked @Expose for Gson.
 */
package fr.renvebex.maya.android.data.contact

import androidx.annotation.Nullable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.Expose

import java.io.Serializable

@Entity(tableName = "address")
data class Address(
        @Expose
        @ColumnInfo(name = "street_number")
        @Nullable
        var streetNumber: String? = null,
        @Expose
        @ColumnInfo(name = "route")
        var route: String = "",
        @Expose
        @ColumnInfo(name = "city")
        var city: String = "",
        @Expose
        @ColumnInfo(name = "zip_code")
        var zipCode: Int = 0,
        @Expose
        @ColumnInfo(name = "country")
        var country: String = "",
        @Expose
        @ColumnInfo(name = "complement")
        @Nullable
        var complement: String? = null,
        @Expose
        @ColumnInfo(name = "contact_id")
        var contactId: Int = 0,
        @Expose
        @ColumnInfo(name = "id")
        @PrimaryKey
        var id: Int? = null,
) : Serializable {
    companion object {
        /**
         * As a const in the companion object, this becomes a static field on Address, which Java
         * serialization checks so that written and read class versions match.
         */
        private const val serialVersionUID = -65813439239971987L
    }
}

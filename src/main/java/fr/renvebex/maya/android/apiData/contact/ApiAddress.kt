/*
 * Holds an address as Gson reads it from JSON, each field bound to its snake_case key, and copies
 * it into the app's Address model through translate.
 */
package fr.renvebex.maya.android.apiData.contact

import androidx.annotation.Nullable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import fr.renvebex.maya.android.data.contact.Address
import java.io.Serializable

/**
 * Every parameter has a default, so a key missing from the JSON keeps it, such as 0 for zip_code.
 */
data class ApiAddress(
    @SerializedName("id")
    @Expose var id: Int?=null,
    @SerializedName("street_number")
    @Nullable
    @Expose var streetNumber: String?=null,
    @SerializedName("route")
    @Expose var route: String="",
    @SerializedName("city")
    @Expose var city: String="",
    @SerializedName("zip_code")
    @Expose var zipCode: Int=0,
    @SerializedName("country")
    @Expose var country: String="",
    @SerializedName("complement")
    @Nullable
    @Expose var complement: String?=null
) : Serializable {
    fun translate(): Address {
        // Fields are assigned one to one onto a new Address, so an absent street number or
        // complement stays null.
        val address = Address()
        address.id = id
        address.streetNumber = streetNumber
        address.route = route
        address.city = city
        address.zipCode = zipCode
        address.country = country
        address.complement = complement
        return address
    }
}

/*
 * Holds an agency as parsed from JSON by Gson, each field bound to its snake_case key, and
 * converts it to the Agency model. Because every parameter has a default, Kotlin generates a
 * no-arg constructor, letting keys missing from the payload keep these defaults; only streetNumber
 * and complement may be null.
 */
package fr.renvebex.maya.android.apiData

import androidx.annotation.Nullable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import fr.renvebex.maya.android.data.Agency

import java.io.Serializable

data class ApiAgency(
        @Expose
        @field:SerializedName("id")
        var id: Int = 0,

        @Expose
        @field:SerializedName("name")
        var name: String = "",

        @Expose
        @field:SerializedName("street_number")
        @Nullable
        var streetNumber: String? = null,

        @Expose
        @field:SerializedName("route")
        var route: String = "",

        @Expose
        @field:SerializedName("city")
        var city: String = "",

        @Expose
        @field:SerializedName("zip_code")
        var zipCode: Int = 0,

        @Expose
        @field:SerializedName("country")
        var country: String = "",

        @Expose
        @field:SerializedName("complement")
        var complement: String? = null


) : Serializable {

    /**
     * Copies every field unchanged into a fresh Agency, so later reassigning a property on either
     * object leaves the other untouched.
     */
    fun translate(): Agency {
        return Agency().apply {
            this.id = this@ApiAgency.id
            this.name = this@ApiAgency.name
            this.streetNumber = this@ApiAgency.streetNumber
            this.route = this@ApiAgency.route
            this.city = this@ApiAgency.city
            this.zipCode = this@ApiAgency.zipCode
            this.country = this@ApiAgency.country
            this.complement = this@ApiAgency.complement
        }
    }
}

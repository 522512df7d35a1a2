/*
 * Holds one phone number and its type, tied to a contact by contact_id.
 */
package fr.renvebex.maya.android.apiData.contact

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ApiPhoneNumber
constructor(
    @Expose @SerializedName("id") var id: Int = 0,
    @Expose var contact_id: Int = 0,
    @Expose @SerializedName("type") var type: Int? = null,
    @Expose @SerializedName("number") var number: String? = null
): Serializable

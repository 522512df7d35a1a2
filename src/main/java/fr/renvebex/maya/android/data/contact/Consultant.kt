/*
 * Gson-mapped data holder for a consultant's first name, last name and matricule, Java
 * Serializable but not a Room entity.
 */
package fr.renvebex.maya.android.data.contact

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Consultant(
    @SerializedName("firstname")
    var firstname: String,

    @SerializedName("lastname")
    var lastname: String,

    @SerializedName("matricule")
    var matricule: String
) : Serializable

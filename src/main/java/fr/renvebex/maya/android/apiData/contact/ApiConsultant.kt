/*
 * Holds a consultant's name and matricule read by Gson, and translate() builds a Consultant from
 * them.
 */
package fr.renvebex.maya.android.apiData.contact

import com.google.gson.annotations.SerializedName

import fr.renvebex.maya.android.data.contact.Consultant

data class ApiConsultant(
    @SerializedName("firstname") var firstname: String,
    @SerializedName("lastname") var lastname: String,
    @SerializedName("matricule") var matricule: String
) {

    fun translate(): Consultant {
        // Arguments are positional: firstname, lastname, matricule.
        return Consultant(firstname, lastname, matricule)
    }
}

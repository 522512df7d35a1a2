/*
 * Serializable candidate record; without SerializedName annotations, any Gson mapping uses the
 * property names themselves as keys.
 */
package fr.renvebex.maya.android.apiData

import java.io.Serializable

data class ApiCandidate(
        var name: String = "",
        var lastname: String = "",
        var mail: String = "",
        var resumee: String = "",
        var job: String = "",
        var goNoGo: String = "",
        var presentationDate: String = "",
        var isDisplay: Boolean = false
) : Serializable

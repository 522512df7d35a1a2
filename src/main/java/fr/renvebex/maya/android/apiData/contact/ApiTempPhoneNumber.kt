package fr.renvebex.maya.android.apiData.contact

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Une classe pour créer les num"ros de téléphones temproraires.
 */
data class ApiTempPhoneNumber(
        @Expose @SerializedName("type") var type: Int? = null,
        @Expose @SerializedName("number") var number: String? = null
) : Serializable

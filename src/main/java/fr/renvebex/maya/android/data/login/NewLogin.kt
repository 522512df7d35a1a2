/*
 * Gson model for a token and refresh token pair, both required.
 */
package fr.renvebex.maya.android.data.login

import com.google.gson.annotations.SerializedName

data class NewLogin(
    @field:SerializedName(value = "token")
    val token: String,
    @field:SerializedName(value = "refresh_token")
    val refreshToken: String
)

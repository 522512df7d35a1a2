/*
 * Gson body with the private and public strings plus token and refresh token fields, which default
 * to null.
 */
package fr.renvebex.maya.android.data.login

import com.google.gson.annotations.SerializedName

data class Login(
    @field:SerializedName(value = "private")
    val `private`: String,
    @field:SerializedName(value = "public")
    val `public`: String,
    @field:SerializedName(value = "token")
    val token: String? = null,
    @field:SerializedName(value = "refresh_token")
    val refreshToken: String? = null
)

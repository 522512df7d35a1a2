/*
 * Holds a user as parsed from JSON by Gson, each field bound to its snake_case key, and converts
 * it to the User model. All fields but id are nullable, so absent keys stay null, and isActive is
 * kept as a String rather than a Boolean.
 */
package fr.renvebex.maya.android.apiData

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import fr.renvebex.maya.android.data.User

import java.io.Serializable

data class ApiUser(
        @Expose
        @field:SerializedName("id")
        var id: Int = 0,

        @Expose
        @field:SerializedName("username")
        var username: String? = null,

        @Expose
        @field:SerializedName("firstname")
        var firstname: String? =null,

        @Expose
        @field:SerializedName("lastname")
        var lastname: String? = null,

        @Expose
        @field:SerializedName("is_active")
        var isActive: String? = null
) : Serializable {

    /**
     * Copies each field unchanged into a new User.
     */
    fun translate(): User {
        return User().apply {
            this.id = this@ApiUser.id
            this.username = this@ApiUser.username
            this.firstname = this@ApiUser.firstname
            this.lastname = this@ApiUser.lastname
            this.isActive = this@ApiUser.isActive
        }
    }
}

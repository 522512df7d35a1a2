/*
 * Pairs a numeric type code with a number string, read and written by Gson under the keys type and
 * number, and storable through Java serialization.
 */
package fr.renvebex.maya.android.data.contact

import androidx.room.Entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Phone number
 *
 */
@Entity
data class TempPhoneNumber(
        @Expose
        @SerializedName("type")
        var type: Int? = null,

        @Expose
        @SerializedName("number")
        var number: String? = null

): Serializable {

    companion object {

        /**
         * A fixed version keeps earlier serialized forms readable.
         */
        private const val serialVersionUID = 5620203788744119407

    }

}

/*
 * Carries an id/value pair that Gson reads from JSON. translate copies both fields into a new
 * Functions object.
 */
package fr.renvebex.maya.android.apiData.need

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import fr.renvebex.maya.android.data.need.Functions
import java.io.Serializable

/**
 * Every parameter has a default, so a key missing from the JSON keeps 0 or an empty string.
 */
data class ApiFunctions(
        @Expose
        @SerializedName("id")
        var identifier: Int = 0,

        @Expose
        @SerializedName("value")
        var value: String = ""
): Serializable {
    fun translate(): Functions {
        val functions = Functions()
        functions.identifier = identifier
        functions.value=value
        return functions
    }
}

/*
 * Holds a department's id and name as Gson reads them, and translate() copies both into a new
 * Department.
 */
package fr.renvebex.maya.android.apiData.contact

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import fr.renvebex.maya.android.data.contact.Department

import java.io.Serializable

data class ApiDepartment
constructor(
    @Expose @SerializedName("id") var id: Int = 0,
    @Expose @SerializedName("name") var name: String? = ""
): Serializable {

    fun translate(): Department {
        return Department().apply {
            id = this@ApiDepartment.id
            // name is nullable here, so a JSON null is copied through unchanged.
            name = this@ApiDepartment.name
        }
    }

}

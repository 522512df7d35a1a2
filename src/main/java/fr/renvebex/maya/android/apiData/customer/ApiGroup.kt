/*
 * Holds a group's id and name as Gson reads them from JSON. translate copies both into a new Group
 * object, nulls included.
 */
package fr.renvebex.maya.android.apiData.customer

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import fr.renvebex.maya.android.data.customer.Group
import java.io.Serializable

data class ApiGroup(
        @Expose
        @SerializedName("id")
        var id: Int? = null,

        @Expose
        @SerializedName("name")
        var name: String? = null
): Serializable {
    fun translate(): Group {
        val group = Group()
        group.id = id
        group.name=name
        return group
    }
}

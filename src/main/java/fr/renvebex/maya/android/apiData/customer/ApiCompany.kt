/*
 * Holds a company as Gson reads it from JSON, including a nested group. translate converts it into
 * the app's Company object.
 */
package fr.renvebex.maya.android.apiData.customer

import androidx.annotation.Nullable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import fr.renvebex.maya.android.data.customer.Company
import java.io.Serializable

data class ApiCompany(
        @Expose
        @SerializedName("id")
        var id: Int? = null,

        @Expose
        @SerializedName("name")
        var name: String? = null,

        @Expose
        @SerializedName("group")
        var group: ApiGroup? = null,

        @Expose
        @SerializedName("logo_url")
        var logoUrl: String? = null,

        @Expose
        @Nullable
        var groupId: Int? = null
): Serializable {

    fun translate(): Company {
        val company = Company()
        company.id=id
        company.name=name
        // Only the nested group's id is kept, as a "group/" path: id 7 gives "group/7", and a
        // group without an id gives "group/null". The group's name is dropped, and a null group
        // leaves Company's own default in place.
        if(group!=null) company.group="group/"+group?.id
        company.logoUrl=logoUrl
        company.groupId=groupId
        return company
    }
}

/*
 * A Gson-mapped API model of a contact that translate() turns into the app's Contact. Each field
 * is filled from the JSON key named by its @SerializedName. translate() copies plain values as
 * they are, joins the function and expertise lists into text, and reduces nested department,
 * company and address objects to path strings. Phone numbers are copied into TempPhoneNumber
 * entries.
 */
package fr.renvebex.maya.android.apiData.contact

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import fr.renvebex.maya.android.apiData.customer.ApiCompany
import fr.renvebex.maya.android.apiData.need.ApiExpertises
import fr.renvebex.maya.android.apiData.need.ApiFunctions
import fr.renvebex.maya.android.data.contact.Contact
import fr.renvebex.maya.android.data.contact.TempPhoneNumber
import java.io.Serializable

data class ApiContact(
    @Expose
    @SerializedName("id")
    var id: Int = 0,

    @Expose
    @SerializedName("title")
    var title: Int = 1,

    @Expose
    @SerializedName("job")
    var job: String? = "",

    @Expose
    @SerializedName("email")
    var email: String = "",

    @Expose
    @SerializedName("linkedin")
    var linkedin: String? = null,

    @Expose
    @SerializedName("department")
    var department: ApiDepartment?=null,

    @Expose
    @SerializedName("team_size")
    var teamSize: Int? = null,

    @Expose
    @SerializedName("team_size_updated_at")
    var teamSizeUpdatedAt: String? = null,

    @Expose
    @SerializedName("type")
    var type: Int = -1,

    @Expose
    @SerializedName("buyer")
    var buyer: Boolean? = null,

    @Expose
    @SerializedName("customer")
    var customer: Boolean? = null,

    @Expose
    @SerializedName("expertises")
    var expertises: ArrayList<ApiExpertises> = ArrayList(),

    @Expose
    @SerializedName("functions")
    var functions: ArrayList<ApiFunctions> = ArrayList(),

    @Expose
    @SerializedName("created_at")
    var createdAt: String? = null,

    @Expose
    @SerializedName("updated_at")
    var updatedAt: String? = null,

    @Expose
    @SerializedName("firstname")
    var firstname: String = "",

    @Expose
    @SerializedName("lastname")
    var lastname: String = "",

    @Expose
    @SerializedName("company")
    var company: ApiCompany?= null,

    @Expose
    @SerializedName("description")
    var description: String? = "",

    @Expose
    @SerializedName("phone_numbers")
    var phoneNumbers: ArrayList<ApiTempPhoneNumber>? = ArrayList(),

    @Expose
    @SerializedName("address")
    var address: ApiAddress? = null,

    @Expose
    @SerializedName("rank")
    var rank: String? = null,

    @Expose
    @SerializedName("picture_url")
    var pictureUrl: String? = null

) : Serializable {
    // Related objects (department, company, address) are referenced by their API path.
    fun translate(): Contact {
        val contact = Contact()
        contact.id = id
        contact.title = title
        contact.job = job
        contact.email = email
        contact.linkedin = linkedin
        // A null rank never overwrites the rank Contact already holds. Any non-null value,
        // including an empty string, is copied.
        rank?.let { contact.rank = it }
        // Only the id of the nested object is kept, so a department with id 7 becomes
        // "department/7".
        department?.let { contact.department = "department/" + it.id }
        contact.teamSize = teamSize
        contact.teamSizeUpdatedAt = teamSizeUpdatedAt
        // A type of 1 sets vip and a type of 2 sets other. Any other value, including the default
        // -1, leaves both as Contact set them, and this method never assigns false to either.
        if (type == 1) {
            contact.vip = true
        }
        if (type == 2) {
            contact.other = true
        }
        // The list is joined on each entry's value, so "A" and "B" become "A, B". An empty list
        // leaves Contact's own value untouched.
        if (functions.isNotEmpty()) {
            contact.functions = functions.joinToString(", ") { it.value }
        }
        if (expertises.isNotEmpty()) {
            contact.expertises = expertises.joinToString(", ") { it.value }
        }
        contact.customer = customer
        contact.buyer = buyer
        contact.createdAt = createdAt
        contact.updatedAt = updatedAt
        contact.firstname = firstname
        contact.lastname = lastname
        contact.description = description
        company?.let { contact.company = "company/" + it.id }

        // The list is always replaced with a fresh one, so a null or empty API list results in an
        // empty list on Contact.
        contact.phoneNumbers = ArrayList()
        if (!phoneNumbers.isNullOrEmpty()) {
            // The isNullOrEmpty check above guarantees phoneNumbers is non-null here. Each entry
            // carries over only its type and number.
            for (nb in phoneNumbers!!) {
                contact.phoneNumbers!!.add(TempPhoneNumber(nb.type, nb.number))
            }
        }

        // Uses the same id-path form as department and company, such as "address/3".
        address?.let { contact.address = "address/" + it.id }
        contact.pictureUrl = pictureUrl
        return contact
    }
}

/*
 * Holds a requirement as the API sends it, with Gson mapping each JSON key to a field, and
 * converts it into the app's Requirement model. translate copies the plain fields and turns the
 * nested company, contacts, creator, expertises and functions into id strings. Instances sort by
 * deadline, which parseDeadlineAt reads from ISO-8601 text that carries an offset.
 */
package fr.renvebex.maya.android.apiData.need

import android.util.Log
import androidx.annotation.Nullable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import fr.renvebex.maya.android.apiData.ApiUser
import fr.renvebex.maya.android.apiData.contact.ApiContact
import fr.renvebex.maya.android.apiData.customer.ApiCompany
import fr.renvebex.maya.android.data.need.Requirement
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class ApiRequirement(
	@SerializedName("id") @Expose
	var id: Int = 0,
	@SerializedName("name") @Expose
	var name: String = "",
	@Nullable @SerializedName("description") @Expose
	var description: String? = null,
	@SerializedName("opened") @Expose
	var opened: Boolean = true,
	@Nullable @SerializedName("closed_at") @Expose
	var closedAt: String? = null,
	@SerializedName("deadline_at") @Expose
	var deadlineAt: String = "",
	@SerializedName("resources_required") @Expose
	var resources_required: Int = 0,
	@SerializedName("invitation_to_tender") @Expose
	var invitationToTender: Boolean = true,
	@Nullable @SerializedName("company") @Expose
	var company: ApiCompany? = null,
	@Nullable @SerializedName("category") @Expose
	var category: String? = null,
	@SerializedName("contacts") @Expose
	var contacts: ArrayList<ApiContact>? = null,
	@Nullable @SerializedName("expertises") @Expose
	var expertises: ArrayList<ApiExpertises>? = null,
	@Nullable @SerializedName("functions") @Expose
	var functions: ArrayList<ApiFunctions>? = null,
	@SerializedName("created_at") @Expose
	var createdAt: String? = "",
	@SerializedName("updated_at") @Expose
	var updatedAt: String? = "",
	@SerializedName("created_by") @Expose
	var createdBy: ApiUser? = null,
): Serializable, Comparable<ApiRequirement>
{
	fun parseDeadlineAt(): Date {
		// XXX accepts an offset such as +02:00 or Z; an empty deadlineAt, the default, makes parse
		// throw ParseException.
		return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.FRANCE).parse(deadlineAt)
	}

	fun translate(): Requirement {
		val req = Requirement()
		req.id = this.id
		req.name = this.name
		req.description = this.description
		req.opened = this.opened
		req.closedAt = this.closedAt
		req.deadlineAt = this.deadlineAt
		req.resources_required = this.resources_required
		req.invitationToTender = this.invitationToTender
		req.category = this.category

		// A company with id 7 becomes the reference "company/7".
		this.company?.let {
			req.company = "company/${it.id}"
		}

		// Null or empty contacts leave req.contacts unset; ids 3 and 5 give ["contact/3",
		// "contact/5"].
		if (!this.contacts.isNullOrEmpty()) {
			req.contacts = ArrayList()
			for (c in this.contacts!!)
				req.contacts!!.add("contact/${c.id}")
		}

		req.createdAt = this.createdAt
		req.updatedAt = this.updatedAt
		// The creator is kept as the bare id, with no prefix.
		this.createdBy?.let {
			req.createdBy = it.id.toString()
		}

		this.expertises?.let { expertises ->
			Log.wtf("requierment", this.name)
			Log.wtf("expertise ", expertises.toString())

			// Identifiers 4 and 9 give "4;9"; an empty list gives "" rather than leaving the field
			// unset.
			req.expertises = expertises.joinToString(";") { expertise ->
				"${expertise.identifier}"
			}
		}

		this.functions?.let { functions ->
			Log.wtf("requierment", this.name)
			Log.wtf("functions ", functions.toString())

			req.functions = functions.joinToString(";") { function ->
				"${function.identifier}"
			}
		}
		return req
	}

	/**
	 * Dates compare as instants, so deadlines with different offsets still order correctly; a
	 * deadline that fails to parse makes the comparison throw.
	 */
	override fun compareTo(other: ApiRequirement): Int {
		val d1 = this.parseDeadlineAt()
		val d2 = other.parseDeadlineAt()
		return d1.compareTo(d2)
	}
}

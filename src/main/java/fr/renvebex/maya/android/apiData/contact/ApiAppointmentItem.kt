/*
 * Holds one appointment as Gson reads it from JSON, where each field is bound by its serialized
 * name. translate() then turns it into the app's AppointmentItem. Nested contact, need, agency,
 * attendee and creator objects are reduced to their ids, which are stored as strings except the
 * agency id. The class also serves as a HistoryItem.
 */
package fr.renvebex.maya.android.apiData.contact

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import fr.renvebex.maya.android.data.Agency
import fr.renvebex.maya.android.data.HistoryItem
import fr.renvebex.maya.android.data.contact.AppointmentItem
import fr.renvebex.maya.android.data.contact.Attendees
import fr.renvebex.maya.android.data.contact.Contact
import fr.renvebex.maya.android.data.need.Requirement

data class ApiAppointmentItem(

    @SerializedName("id")
    @Expose
    var id: Int = 0,

    @SerializedName("date_at")
    @Expose
    var dateAt: String = "",

    @SerializedName("type")
    @Expose
    var type: Int = 0,

    @SerializedName("title")
    @Expose
    var title: String = "",

    @SerializedName("description")
    @Expose
    var description: String? = "",

    @SerializedName("contact")
    @Expose
    var contact: ApiContact? = null,

    @SerializedName("need")
    @Expose
    var need: Requirement? = null,

    @SerializedName("cancelled")
    @Expose
    var cancelled: Boolean = false,

    @SerializedName("attendees")
    @Expose
    var attendees: ArrayList<Attendees>? = ArrayList(),

    @SerializedName("location_type")
    @Expose
    var locationType: Int = 0,

    @SerializedName("other_address")
    @Expose
    var otherAddress: String? = "",

    @SerializedName("agency")
    @Expose
    var agency: Agency? = null,

    @SerializedName("project_name")
    @Expose
    var projectName: String? = null,

    @SerializedName("delivery_mode")
    @Expose
    var deliveryMode: Int? = null,

    @SerializedName("consultant_matricule")
    @Expose
    var consultantMatricule: String? = null,

    @SerializedName("invite_consultant")
    @Expose
    var inviteConsultant: Boolean? = null,

    @SerializedName("meeting_url")
    @Expose
    var meetingUrl: String? = null,

    @SerializedName("project_satisfaction")
    @Expose
    var projectSatisfaction: Int? = null,

    @SerializedName("synchrone_satisfaction")
    @Expose
    var synchroneSatisfaction: Int? = null,

    @SerializedName("created_at")
    @Expose
    var createdAt: String? = null,

    @SerializedName("updated_at")
    @Expose
    var updatedAt: String? = null,

    @SerializedName("created_by")
    @Expose
    var createdBy: Contact? = null
): HistoryItem {

    // Builds a fresh AppointmentItem on each call. Only the id, date, type, title, cancel flag,
    // description, location fields and updatedAt are always copied. Every other target field stays
    // at AppointmentItem's own default when the source value is null.
    fun translate(): AppointmentItem {
        val appointment = AppointmentItem()

        // Basics information
        appointment.id = this.id
        appointment.dateAt = this.dateAt
        appointment.type = this.type
        appointment.title = this.title
        appointment.cancelled = this.cancelled
        appointment.description = this.description

        // Contact
        contact?.let {
            // Keeps only the contact's id as text, for example a contact with id 42 becomes "42".
            appointment.contact = it.id.toString()
        }

        // Requirement
        need?.let {
            appointment.need = it.id.toString()
        }

        // Project info (type 5)
        if(type == 5) {
            appointment.consultantMatricule = consultantMatricule
            appointment.inviteConsultant = inviteConsultant
            appointment.deliveryMode = deliveryMode
            appointment.projectName = projectName
        }
        // Project satisfaction
        projectSatisfaction?.let { appointment.projectSatisfaction = it }
        // Synchrone satisfaction
        synchroneSatisfaction?.let { appointment.synchroneSatisfaction = it }

        // Attendees
        if(!attendees.isNullOrEmpty())
            for(attendee in attendees!!)
                appointment.attendees!!.add(attendee.id.toString())

        // Location
        appointment.locationType = this.locationType
        appointment.otherAddress = this.otherAddress

        // Agency
        agency?.let {
            // The agency id is assigned as is rather than converted to a string.
            appointment.agency = it.id
        }

        // Last update
        appointment.updatedAt = updatedAt

        // Creator
        createdBy?.let {
            appointment.createdBy = it.id.toString()
        }

        // Meeting URL
        if(meetingUrl != null && meetingUrl != "") {
            appointment.meetingUrl = meetingUrl
        }

        return appointment
    }
}

/*
 * Holds one reminder as Gson reads it from JSON: its date, type, comment, contact, need, attendee
 * list and audit fields. It is typed as a HistoryItem.
 */
package fr.renvebex.maya.android.apiData.contact

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import fr.renvebex.maya.android.data.HistoryItem
import fr.renvebex.maya.android.data.contact.Attendees
import fr.renvebex.maya.android.data.contact.Contact
import java.util.ArrayList

/**
 * Every parameter has a default, so omitted fields keep them: type 1, empty dateAt, empty
 * attendees list. An explicit JSON null can still set attendees to null.
 */
data class ApiReminderItem(
        @Expose @SerializedName("id") var id: Int = 0,

        @Expose @SerializedName("dateAt") var dateAt: String = "",
        @Expose @SerializedName("type") var type: Int = 1,
        @Expose @SerializedName("comment") var comment: String? = null,

        @Expose @SerializedName("contact") var contact: Contact? = null,
        @Expose @SerializedName("need") var need: String? = null,
        @Expose @SerializedName("attendees") var attendees: ArrayList<Attendees>? = arrayListOf(),


        @Expose @SerializedName("created_at") var createdAt: String? = null,
        @Expose @SerializedName("updated_at") var updatedAt: String? = null,
        @Expose @SerializedName("created_by") var createdBy: Contact? = null
): HistoryItem

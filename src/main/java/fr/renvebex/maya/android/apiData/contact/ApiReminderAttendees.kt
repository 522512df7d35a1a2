/*
 * Reminder-attendee record that Gson reads from JSON; it also implements Java Serializable.
 */
package fr.renvebex.maya.android.apiData.contact

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so omitted JSON fields keep these values.
 */
class ApiReminderAttendees(
    @Expose @SerializedName("id") var id: Int = 0,
    @Expose var affiliatedReminderId: Int? = null,
    @Expose var user_id: Int? = null
) : Serializable

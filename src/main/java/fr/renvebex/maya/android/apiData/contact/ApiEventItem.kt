/*
 * Holds one dated history event for a contact, with its message and optional author, typed as
 * HistoryItem so it can share lists with comments.
 */
package fr.renvebex.maya.android.apiData.contact

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import fr.renvebex.maya.android.data.HistoryItem

data class ApiEventItem
constructor(
        @Expose @SerializedName("id") var id: Int = 0,
        @Expose @SerializedName("date_at") var dateAt: String = "",
        @Expose @SerializedName("message") var message: String = "",
        @Expose @SerializedName("created_by") var createdBy: String? = null
): HistoryItem

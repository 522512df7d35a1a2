/*
 * Describes one history list of a contact by its type and id, and carries the HistoryItem entries
 * that belong to it.
 */
package fr.renvebex.maya.android.apiData.contact

import androidx.room.Ignore

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import fr.renvebex.maya.android.data.HistoryItem

data class ApiHistoryList
constructor(
        @Expose @SerializedName("contact_id") var contactId: Int = 0,
        @Expose @SerializedName("history_list_type") var historyListType: String = "",
        @Expose @SerializedName("history_list_id") var historyListId: String = "",
        @Ignore var historyListItem: ArrayList<HistoryItem> = ArrayList()
)

/*
 * Keys a contact's history list by contact id and stores its type and id in table "historylists"
 * and in JSON, while the list's items are kept only in memory.
 */
package fr.renvebex.maya.android.data.contact

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import fr.renvebex.maya.android.data.HistoryItem

@Entity(tableName = "historylists")
data class HistoryList (
    @PrimaryKey
    @Expose
    @SerializedName("contact_id") var contactId: Int = 0,
    @Expose
    @SerializedName("history_list_type")
    @ColumnInfo(name = "history_list_type") var historyListType: String = "",
    @Expose
    @SerializedName("history_list_id")
    @ColumnInfo(name = "history_list_id") var historyListId: String = "",
    @Ignore
    var historyListItem: ArrayList<HistoryItem> = arrayListOf()
 )

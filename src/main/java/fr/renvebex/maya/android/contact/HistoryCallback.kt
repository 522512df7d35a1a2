/*
 * Turns the raw contact history response into stored records and a history list for the activity.
 * Each element of the JSON array is saved through the presenter according to its @type, and its
 * kind and saved id are appended to the list's two semicolon-separated strings. The list is then
 * saved, and a HistoryListSaveThread rereads it by contactId to build the items away from the main
 * thread. A failed, empty-bodied or non-200 outcome instead delivers the fallback list with
 * rebuilt items, or an empty HistoryList after a warning.
 */
package fr.renvebex.maya.android.contact

import android.util.Log

import fr.renvebex.maya.android.R
import fr.renvebex.maya.android.data.contact.HistoryList
import fr.renvebex.maya.android.utils.warnUser

import okhttp3.ResponseBody

import org.json.JSONArray

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HistoryCallback (private val presenter: ContactPresenter, private val historyList: HistoryList, private val fallbackList: HistoryList?, private val activity: ContactActivity, private val contactId: Int): Callback<ResponseBody> {
    override fun onResponse(call: Call<ResponseBody>?, response: Response<ResponseBody>?) {
        // Only status 200 counts as success here; another 2xx code, such as 204, takes the same
        // fallback path as an error status.
        if ((response != null) && (response.code() == 200)){
            Log.wtf(presenter.tag, "raw history retrieved with success!")
            val incomingHistoryBody = response.body()
            if (incomingHistoryBody != null) {
                val historyBodyString = incomingHistoryBody.string()
                // The whole body is read once as a string, and an OkHttp response body cannot be
                // read again after this.
                val historyJsonArray = JSONArray(historyBodyString)
                if (historyJsonArray.length() > 0) {
                    for (i in 0 until historyJsonArray.length()) {
                        val historyJsonObject = historyJsonArray.getJSONObject(i)
                        val objectType = historyJsonObject.getString("@type")
                        if (objectType != null){
                            // Every recognised type appends one entry to both strings, so they
                            // stay parallel by position. For example, an event saved as 5 followed
                            // by a comment saved as 8 adds "event;comment;" to the types and
                            // "5;8;" to the ids. Unrecognised types add nothing to either string.
                            when (objectType) {
                                "contact/event" -> {
                                    val eventId = presenter.saveEventFromJson(historyJsonObject)
                                    historyList.historyListType = historyList.historyListType + "event;"
                                    historyList.historyListId = historyList.historyListId + eventId + ";"
                                }
                                "contact/comment" -> {
                                    val commentId = presenter.saveCommentFromJson(historyJsonObject)
                                    historyList.historyListType = historyList.historyListType + "comment;"
                                    historyList.historyListId = historyList.historyListId + commentId + ";"
                                }
                                "contact/appointment" -> {
                                    Log.wtf("appointment", historyJsonObject.toString())
                                    val appointmentId = presenter.saveAppointmentFromJson(historyJsonObject)
                                    historyList.historyListType = historyList.historyListType + "appointment;"
                                    historyList.historyListId = historyList.historyListId + appointmentId + ";"
                                }
                                "contact/reminder" -> {
                                    Log.wtf("reminder", historyJsonObject.toString())
                                    val reminderId = presenter.saveReminderFromJson(historyJsonObject)
                                    historyList.historyListType = historyList.historyListType + "reminder;"
                                    historyList.historyListId = historyList.historyListId + reminderId + ";"
                                }
                                else -> {
                                    Log.wtf(presenter.tag, "unknown object")
                                }
                            }
                        } else {
                            Log.wtf(presenter.tag, "unknown object")
                        }
                    }
                }
                // Saving happens even when the array was empty, so an empty array still leads to a
                // save and a reread of the list as it was passed in.
                presenter.repository.saveHistoryList(historyList, presenter.db)
                HistoryListSaveThread(presenter, contactId, activity).start()
            } else {
                Log.wtf(presenter.tag, "raw history retrieved empty!")
                if (fallbackList != null) {
                    // The fallback's items are rebuilt by the presenter before delivery, as the
                    // save thread does for a freshly saved list.
                    fallbackList.historyListItem = presenter.buildHistoryItems(fallbackList)
                    activity.retrieveHistory(fallbackList)
                } else {
                    // With no fallback, the user is warned and the activity still receives an
                    // empty HistoryList, so the screen still gets a list.
                    warnUser(presenter.mContext, presenter.mContext.getString(R.string.internal_error), presenter.mContext.getString(R.string.network_error))
                    activity.retrieveHistory(HistoryList())
                }
            }
        } else {
            Log.wtf(presenter.tag, "raw history retrieved fail!")
            if (fallbackList != null) {
                fallbackList.historyListItem = presenter.buildHistoryItems(fallbackList)
                activity.retrieveHistory(fallbackList)
            } else {
                warnUser(presenter.mContext, presenter.mContext.getString(R.string.internal_error), presenter.mContext.getString(R.string.network_error))
                activity.retrieveHistory(HistoryList())
            }
        }
    }

    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
        Log.wtf(presenter.tag, "raw history retrieval error: ${t?.message}")
        if (fallbackList != null) {
            fallbackList.historyListItem = presenter.buildHistoryItems(fallbackList)
            activity.retrieveHistory(fallbackList)
        } else {
            // A transport failure shows the contact retrieval message instead of the network
            // message used for bad responses.
            warnUser(presenter.mContext, presenter.mContext.getString(R.string.internal_error), presenter.mContext.getString(R.string.bdd_contact_retrieval_error))
            activity.retrieveHistory(HistoryList())
        }
    }
}

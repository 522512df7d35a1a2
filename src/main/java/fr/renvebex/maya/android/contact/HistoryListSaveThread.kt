package fr.renvebex.maya.android.contact

import android.os.Handler
import android.os.Looper

import fr.renvebex.maya.android.R
import fr.renvebex.maya.android.data.contact.HistoryList
import fr.renvebex.maya.android.utils.warnUser

/**
 * Runs on its own thread because it reads the history list for contactId from the local database
 * and rebuilds its items before handing it to the activity.
 */
class HistoryListSaveThread(private val presenter: ContactPresenter, private val contactId: Int, private val activity: ContactActivity) : Thread() {
    override fun run() {
        val historyList: HistoryList = presenter.repository.getHistoryList(contactId.toString(), presenter.db)!!
        historyList.historyListItem = presenter.buildHistoryItems(historyList)
        // An empty rebuilt list still reaches the activity, after a warning posted to the main
        // looper, where the dialog can be built.
        if (historyList.historyListItem.isNullOrEmpty()){
            Handler(Looper.getMainLooper()).post {
                warnUser(presenter.mContext, presenter.mContext.getString(R.string.internal_error), presenter.mContext.getString(R.string.bdd_contact_retrieval_error))
            }
            activity.retrieveHistory(historyList)
        } else {
            activity.retrieveHistory(historyList)
        }
    }
}

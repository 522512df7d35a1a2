/*
 * Checks on a background thread whether candidates for one requirement can be read from the local
 * repository. It warns the user on the main looper when the result is null or empty.
 */
package fr.renvebex.maya.android.contact

import android.os.Handler
import android.os.Looper

import fr.renvebex.maya.android.R
import fr.renvebex.maya.android.utils.warnUser

class NeedCandidateCheckThread(private val presenter: ContactPresenter, private val requirementId: Int): Thread() {
    override fun run() {
        val candidates = presenter.repository.getLocalCandidatesByRequirementId(requirementId, presenter.db)
        if (candidates.isNullOrEmpty())
            // The dialog must be built on the main thread, so the warning is posted there.
            Handler(Looper.getMainLooper()).post {
                showRetrievalError(presenter)
            }
    }

    companion object {
        private fun showRetrievalError(presenter: ContactPresenter){
            warnUser(presenter.mContext, presenter.mContext.getString(R.string.internal_error), presenter.mContext.getString(R.string.bdd_retrieval_error))
        }
    }
}

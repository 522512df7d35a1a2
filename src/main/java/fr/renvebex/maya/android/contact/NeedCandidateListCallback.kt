/*
 * Handles the candidate list request for one requirement. A successful body is translated and
 * appended to the shared candidates list. Each candidate then gets its requirement id from its
 * need path, the list is saved, and a NeedCandidateCheckThread checks that candidates for
 * requirementId can be read back. Error responses and failures warn the user, and the message
 * depends on whether candidates already existed.
 */
package fr.renvebex.maya.android.contact

import android.os.Handler
import android.os.Looper
import android.util.Log

import fr.renvebex.maya.android.R
import fr.renvebex.maya.android.apiData.need.ApiNeedCandidate
import fr.renvebex.maya.android.data.need.NeedCandidate
import fr.renvebex.maya.android.utils.warnUser

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NeedCandidateListCallback(private val presenter: ContactPresenter, private val candidates: ArrayList<NeedCandidate>, private val existingCandidates: List<NeedCandidate>?, private val requirementId: Int): Callback<ArrayList<ApiNeedCandidate>>{
    companion object {
        private fun showCandidateRetrievalError(presenter: ContactPresenter){
            warnUser(presenter.mContext, presenter.mContext.getString(R.string.internal_error), presenter.mContext.getString(R.string.bdd_retrieval_error))
        }
        private fun showNetworkError(presenter: ContactPresenter){
            warnUser(presenter.mContext, presenter.mContext.getString(R.string.internal_error), presenter.mContext.getString(R.string.network_error))
        }
    }
    override fun onResponse(
        call: Call<ArrayList<ApiNeedCandidate>>?,
        response: Response<ArrayList<ApiNeedCandidate>>?
    ) {
        if (response!!.isSuccessful) {
            val apiCandidates = response.body()!!
            for (candidate in apiCandidates){
                candidates.add(candidate.translate())
            }
            for (candidate in candidates){
                // The id is the text after the last slash of need, so a need of "/needs/42" gives
                // 42; that segment must be a plain integer or toInt throws. This pass covers every
                // entry in the list, including any present before this response.
                candidate.requirementId = candidate.need.substringAfterLast("/").toInt()
            }
            Log.wtf("need Candidate", candidates.toString())
            presenter.repository.saveNeedCandidateList(candidates, presenter.db)
            NeedCandidateCheckThread(presenter, requirementId).start()

        } else {
            // With no existing candidates, the user is told retrieval failed; with some already
            // present, only a network error is reported.
            if (existingCandidates.isNullOrEmpty())
                Handler(Looper.getMainLooper()).post {
                    showCandidateRetrievalError(presenter)
                }
            else
                Handler(Looper.getMainLooper()).post {
                    showNetworkError(presenter)
                }
        }
    }

    override fun onFailure(call: Call<ArrayList<ApiNeedCandidate>>?, t: Throwable?) {
        Log.wtf(presenter.tag, "NeedCandidate retrieval error: ${t?.message}")
        // This warning appears only when no candidates exist, and it is raised directly rather
        // than posted to the main looper.
        if (existingCandidates.isNullOrEmpty())
            warnUser(presenter.mContext, presenter.mContext.getString(R.string.internal_error), presenter.mContext.getString(R.string.bdd_candidate_retrieval_error))
    }
}

/*
 * Loads need candidates from the API and keeps the caller's Ref pointing at the raw list. It
 * converts that list into candidates, derives each candidate's requirement id, and stores them
 * through the presenter's repository. The localCandidates argument decides how errors are
 * reported: with no local candidates the user sees a retrieval error, otherwise a network warning
 * or only a log line.
 */
package fr.renvebex.maya.android.contact

import android.os.Handler
import android.os.Looper
import android.util.Log

import fr.renvebex.maya.android.R
import fr.renvebex.maya.android.apiData.need.ApiNeedCandidate
import fr.renvebex.maya.android.data.need.NeedCandidate
import fr.renvebex.maya.android.utils.warnUser

import kotlin.jvm.internal.Ref

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Retrofit callback for need candidates. On success it replaces the shared Ref's element with the
 * API list, converts it into candidates, saves it, then starts NeedCandidateCheckThread for the given
 * requirement id (position).
 */
class NeedCandidateCallback(
    val apiCandidates: Ref.ObjectRef<ArrayList<ApiNeedCandidate>>,
    val candidates: ArrayList<NeedCandidate>,
    val presenter: ContactPresenter,
    val localCandidates: List<NeedCandidate>?,
    val position: Int
): Callback<ArrayList<ApiNeedCandidate>>  {
    override fun onFailure(
        call: Call<ArrayList<ApiNeedCandidate>>?,
        t: Throwable?
    ) {
        //If there is no local data to display, return an error message
        Log.wtf(presenter.tag, "NeedCandidate retrieval error: ${t?.message}")
        // When local candidates exist, a failure is only logged and no dialog appears.
        if(localCandidates.isNullOrEmpty()) warnUser(presenter.mContext, presenter.mContext.getString(R.string.internal_error), presenter.mContext.getString(R.string.bdd_candidate_retrieval_error))
    }

    override fun onResponse(
        call: Call<ArrayList<ApiNeedCandidate>>?,
        response: Response<ArrayList<ApiNeedCandidate>>?
    ) {
        if (response!!.isSuccessful) {
            // Replacing the Ref's element lets the code holding the same Ref read the API list
            // after this callback runs.
            apiCandidates.element = response.body()!!
            for (candidate in apiCandidates.element){
                candidates.add(candidate.translate())
            }
            for (candidate in candidates){
                // The id is the integer after the last slash of need, so "/needs/42" gives 42; a
                // non-numeric tail throws NumberFormatException.
                candidate.requirementId = candidate.need.substringAfterLast("/").toInt()
            }
            Log.wtf("need Candidate", candidates.toString())
            // Candidates are saved before NeedCandidateCheckThread is started for position.
            presenter.repository.saveNeedCandidateList(candidates, presenter.db)

            NeedCandidateCheckThread(presenter, position).start()
        } else {
            // An unsuccessful response shows the database retrieval message when nothing local
            // exists, and the network message otherwise.
            if(localCandidates.isNullOrEmpty()){
                // Posting to the main looper runs the warning on the main thread whatever thread
                // delivers the callback.
                Handler(Looper.getMainLooper()).post { warnBddRetrievalError(presenter) }
            } else {
                Handler(Looper.getMainLooper()).post { warnNetworkError(presenter) }
            }
        }
    }

    companion object {
        private fun warnNetworkError(presenter: ContactPresenter){
            warnUser(
                presenter.mContext,
                presenter.mContext.getString(R.string.internal_error),
                presenter.mContext.getString(R.string.network_error)
            )
        }
        private fun warnBddRetrievalError(presenter: ContactPresenter){
            warnUser(
                presenter.mContext,
                presenter.mContext.getString(R.string.internal_error),
                presenter.mContext.getString(R.string.bdd_retrieval_error)
            )
        }
    }
}

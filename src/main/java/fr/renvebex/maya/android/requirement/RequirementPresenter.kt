/*
 * Loads a requirement's linked contacts, expertises, functions and need candidates from the local
 * database through Repository, and hands each result to RequirementActivity. It also sends
 * candidate status changes and requirement field changes to the server as JSON PATCH requests,
 * then writes the returned object to the local database. getDbInstance must run before any data
 * method, because every database call uses the lateinit db, and closeCurrentDb releases it. Reads
 * run in GlobalScope coroutines, so view callbacks arrive off the main thread unless they are
 * posted through a main-looper Handler. Need candidates are read from the network when isConnected
 * reports a connection, with local rows used as the fallback.
 */
package fr.renvebex.maya.android.requirement

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.core.content.ContextCompat.startActivity
import fr.renvebex.maya.android.R
import fr.renvebex.maya.android.apiData.need.ApiNeedCandidate
import fr.renvebex.maya.android.apiData.need.ApiRequirement
import fr.renvebex.maya.android.data.Repository
import fr.renvebex.maya.android.data.need.NeedCandidate
import fr.renvebex.maya.android.data.need.Requirement
import fr.renvebex.maya.android.database.AppDatabase
import fr.renvebex.maya.android.home.HomeActivity
import fr.renvebex.maya.android.utils.isConnected
import fr.renvebex.maya.android.utils.warnUser
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Business and presentation logic for [RequirementActivity]
 */
class RequirementPresenter(private val mContext: Context) : RequirementContract.UserActionsListener {
    private val tag = RequirementPresenter::class.java.simpleName
    /**
     * Set only by getDbInstance; any method that touches it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var db: AppDatabase
    /**
     * Repository is referenced as an object rather than constructed, so every presenter shares the
     * same instance.
     */
    private val repository = Repository

    /**
     * Gives back the database obtained by getDbInstance, so it needs that call first.
     */
    fun closeCurrentDb() {
        repository.closeCurrentDb(db)
    }

    fun getDbInstance() {
        db = repository.getDbInstance(mContext)
    }

    /**
     * Null and empty results both become an empty ArrayList, so the view always receives a
     * non-null list. The view method is called from the launched coroutine, not from the main
     * thread.
     */
    override fun getAssociatedContacts(view: RequirementActivity, requirementId: Int) {
        GlobalScope.launch {
            val contacts = repository.getLocalContactsForRequirement(requirementId, db)
            if (contacts.isNullOrEmpty()) {
                view.retrieveContacts(ArrayList())
            } else {
                Log.wtf("requirements for contact", contacts.toString())
                view.retrieveContacts(ArrayList(contacts))
            }
        }
    }

    override fun getExpertises(view: RequirementActivity, expertises: String) {
        GlobalScope.launch {
            // The stored value is a ";"-joined id string, for example "3;7" becomes ["3", "7"],
            // and those ids drive the local lookup.
            val needExpertiseList = ArrayList(expertises.split(";"))
            Log.wtf("expertise list", needExpertiseList.toString())
            // The lookup runs on the coroutine's background thread before the view is called.
            val expertiseList = repository.getLocalExpertiseListById(needExpertiseList, db)
            if (needExpertiseList.isEmpty()) {
                view.retrieveExpertises(ArrayList())
            } else {
                view.retrieveExpertises(expertiseList)
            }
        }
    }

    override fun getFunctions(view: RequirementActivity, functions: String) {
        GlobalScope.launch {
            // Same ";"-separated id format as the expertises, for example "12;5" becomes ["12",
            // "5"].
            val needFunctionList = ArrayList(functions.split(";"))
            val functionList = repository.getLocalFunctionListById(needFunctionList, db)
            // A null or empty lookup result is sent to the view as an empty list.
            if (functionList.isNullOrEmpty()) {
                view.retrieveFunctions(ArrayList())
            } else {
                view.retrieveFunctions(functionList)
            }
        }
    }

    /**
     * Local candidates are read first so that every failure branch below can fall back to them.
     */
    override fun getNeedCandidateList(view: RequirementActivity, requirementId: Int) {
        GlobalScope.launch {
            // Read before the connectivity check, so this snapshot is also what the offline
            // branches pass to the view.
            val candidateList = repository.getLocalCandidatesByRequirementId(requirementId, db)
            // first we check if we have a network
            val isConnected = isConnected(mContext)
            // if no network we use the local candidate
            if (isConnected) {
                // Filled only inside onResponse, from the translated API objects.
                val needCandidateList = ArrayList<NeedCandidate>()
                repository.getNeedCandidateList(
                    requirementId,
                    object : Callback<ArrayList<ApiNeedCandidate>> {
                        override fun onFailure(
                                call: Call<ArrayList<ApiNeedCandidate>>?,
                                t: Throwable?
                        ) {
                            // Transport failure: with no local rows the user is warned and the
                            // view gets an empty list; otherwise the local rows are shown with a
                            // network toast.
                            Log.wtf(tag, "NeedCandidate retrieval error: ${t?.message}")
                            if (candidateList.isNullOrEmpty()) {
                                val message = mContext.getString(R.string.internal_error)
                                val desc = mContext.getString(R.string.bdd_candidate_retrieval_error)
                                warnUser(mContext, message, desc)
                                view.retrieveNeedCandidate(ArrayList())
                            } else {
                                // Posted to the main looper so that warnUser runs on the UI
                                // thread.
                                Handler(Looper.getMainLooper()).post{showNetworkErrorToast()}
                                view.retrieveNeedCandidate(ArrayList(candidateList))
                            }
                        }

                        override fun onResponse(
                                call: Call<ArrayList<ApiNeedCandidate>>?,
                                response: Response<ArrayList<ApiNeedCandidate>>?
                        ) {
                            // The response is asserted non-null, so a null response throws here.
                            if (response!!.isSuccessful) {
                                val body = response.body()!!
                                for (apiNeedCandidate in body) {
                                    needCandidateList.add(apiNeedCandidate.translate())
                                }
                                // the requirement id is the last segment of the need path
                                for (nc in needCandidateList) {
                                    // Takes the text after the last slash of the need path, for
                                    // example "/needs/42" gives 42. A tail that is not a number
                                    // throws NumberFormatException.
                                    nc.requirementId = nc.need.substringAfterLast("/").toInt()
                                }
                                Log.wtf("need Candidate", needCandidateList.toString())
                                // save local db
                                repository.saveNeedCandidateList(needCandidateList, db)
                                // The database re-read and the view callback run on a new thread
                                // started here.
                                object : Thread() {
                                    override fun run() {
                                        val localNeedCandidateList = repository.getLocalCandidatesByRequirementId(requirementId, db)
                                        if (localNeedCandidateList.isNullOrEmpty()) {
                                            view.retrieveNeedCandidate(ArrayList())
                                        } else {
                                            view.retrieveNeedCandidate(
                                                    ArrayList(
                                                            localNeedCandidateList
                                                    )
                                            )
                                        }
                                    }
                                }.start()
                            } else {
                                // Non-success HTTP status: same fallback as onFailure, but each
                                // case posts its own toast helper.
                                if (candidateList.isNullOrEmpty()) {
                                    Handler(Looper.getMainLooper()).post {showLocalDbErrorToast()}
                                    view.retrieveNeedCandidate(ArrayList())
                                } else {
                                    Handler(Looper.getMainLooper()).post {showNetworkFailureToast()}
                                    view.retrieveNeedCandidate(ArrayList(candidateList))
                                }
                            }
                        }
                    })
            } else if (candidateList.isNullOrEmpty() && !isConnected(mContext)) {
                val message = mContext.getString(R.string.internal_error)
                val desc = mContext.getString(R.string.network_error)
                warnUser(mContext, message, desc)
                view.retrieveNeedCandidate(ArrayList(candidateList))
            } else {
                // Offline but local candidates exist: they are shown without any warning.
                view.retrieveNeedCandidate(ArrayList(candidateList))
            }
        }
    }

    /**
     * Opens HomeActivity with the displayContact extra set to true. navigateToHomeRequirement
     * sends the same intent with false.
     */
    override fun navigateToHomeContact(context: Context){
        val intent = Intent(context, HomeActivity::class.java)
        intent.putExtra("displayContact", true)
        startActivity(context, intent, null)
    }

    override fun navigateToHomeRequirement(context: Context){
        val intent = Intent(context, HomeActivity::class.java)
        intent.putExtra("displayContact", false)
        startActivity(context, intent, null)
    }

    /**
     * Sends only the candidate's status to the server. On success it stores the returned candidate
     * locally and tells the view; offline it only warns, with the login network text. It does not
     * launch a coroutine, so it runs on the caller's thread.
     */
    override fun submitValidation(view: RequirementActivity, candidate: NeedCandidate) {
        // first we check if we have a network
        val isConnected = isConnected(mContext)
        // if we have network
        if (isConnected) {
            val jsonParams = JSONObject()
            // The request body is {"status": <candidate.status>}.
            jsonParams.put("status", candidate.status)

            var body: RequestBody? = null
            val jsonMediaType = "application/json; charset=utf-8".toMediaType()
            try{
                // If a JSONException is thrown, body stays null and is still passed to
                // patchNeedCandidate.
                body = RequestBody.create(jsonMediaType, JSONObject(jsonParams.toString()).toString())
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            repository.patchNeedCandidate(candidate.id.toString(), body, object : Callback<ApiNeedCandidate> {
                // A transport failure is only logged; the view is not notified.
                override fun onFailure(call: Call<ApiNeedCandidate>, t: Throwable) {
                    Log.wtf(tag, "NeedCandidate update error: ${t.message}")
                }

                override fun onResponse(call: Call<ApiNeedCandidate>, response: Response<ApiNeedCandidate>) {
                    if(response.isSuccessful) {
                        Log.wtf(tag, "NeedCandidate update with success!")
                        if(response.body() != null){
                            val updatedNeedCandidate = response.body()!!.translate()
                            // The local database is updated before the view is told, and both use
                            // a translation of the same response body.
                            repository.updateNeedCandidate(updatedNeedCandidate, db)
                            view.candidateUpdated(response.body()!!.translate())
                        } else {
                            Log.wtf(tag, "fail to retrieve the updated candidate")
                        }
                    } else {
                        Log.wtf(tag, "NeedCandidate update fail!")
                    }
                }

            })
        }
        else{
            Log.wtf(tag, "no internet connection")
            val message = mContext.getString(R.string.internal_error)
            val desc = mContext.getString(R.string.login_network_error)
            warnUser(mContext, message, desc)
        }
    }

    /**
     * Sends resources_required and opened for the requirement. On success it writes the returned
     * requirement to the local database on a separate thread and notifies the view.
     */
    override fun updateRequirement(view: RequirementActivity, requirement: Requirement){
     //first we check if we have a network
        GlobalScope.launch {

            val isConnected = isConnected(mContext)
            // if we have network
            if (isConnected) {
                val jsonParams = JSONObject()
                // The body is {"resources_required": ..., "opened": ...}; no other requirement
                // fields are sent.
                jsonParams.put("resources_required", requirement.resources_required)
                jsonParams.put("opened", requirement.opened)

                var body: RequestBody? = null
                val jsonMediaType = "application/json; charset=utf-8".toMediaType()
                try {
                    body = RequestBody.create(jsonMediaType, JSONObject(jsonParams.toString()).toString())
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                repository.patchRequirement(
                        requirement.id.toString(),
                        body,
                        object : Callback<ApiRequirement> {
                            // Unlike submitValidation, a transport failure here also warns the
                            // user.
                            override fun onFailure(call: Call<ApiRequirement>, t: Throwable) {
                                Log.wtf(tag, "Requirement update error: ${t.message}")
                                val message = mContext.getString(R.string.internal_error)
                                val desc = mContext.getString(R.string.network_error)
                                warnUser(mContext, message, desc)
                            }

                            override fun onResponse(call: Call<ApiRequirement>, response: Response<ApiRequirement>) {
                                if (response.isSuccessful) {
                                    Log.wtf(tag, "Requirement update with success!")
                                    if (response.body() != null) {
                                        val updatedRequirement =
                                                response.body()
                                        // The database write runs on its own thread. The view call
                                        // below does not wait for it, so the view can be notified
                                        // before the row is stored.
                                        object : Thread() {
                                            override fun run() {
                                                val translatedRequirement = updatedRequirement!!.translate()
                                                repository.updateRequirement(
                                                        translatedRequirement,
                                                        db
                                                )
                                            }
                                        }.start()
                                        // The body is translated a second time for the view,
                                        // separately from the copy written to the database.
                                        view.requirementUpdated(response.body()!!.translate())
                                    } else {
                                        Log.wtf(tag, "fail to retrieve the updated Requirement")
                                    }
                                } else {
                                    Log.wtf(tag, "Requirement update fail!")
                                }
                            }

                        })
            } else {
                Log.wtf(tag, "no internet connection")
                val message = mContext.getString(R.string.internal_error)
                val desc = mContext.getString(R.string.login_network_error)
                warnUser(mContext, message, desc)
            }
        }
    }

    /**
     * Used when the network call fails but local candidates exist; shows the internal error title
     * with the network error description.
     */
    private fun showNetworkErrorToast() {
        val message = mContext.getString(R.string.internal_error)
        val desc = mContext.getString(R.string.network_error)
        warnUser(mContext, message, desc)
    }

    /**
     * Used when the server returns a non-success status and no local candidates exist; the
     * description comes from bdd_retrieval_error.
     */
    private fun showLocalDbErrorToast() {
        val message = mContext.getString(R.string.internal_error)
        val desc = mContext.getString(R.string.bdd_retrieval_error)
        warnUser(mContext, message, desc)
    }

    /**
     * Used when the server returns a non-success status but local candidates exist. It shows the
     * same two strings as showNetworkErrorToast.
     */
    private fun showNetworkFailureToast() {
        val message = mContext.getString(R.string.internal_error)
        val desc = mContext.getString(R.string.network_error)
        warnUser(mContext, message, desc)
    }
}

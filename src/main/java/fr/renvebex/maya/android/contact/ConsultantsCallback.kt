/*
 * Receives the consultant list request's result. A successful body is translated item by item into
 * Consultant objects and handed to the activity. An unsuccessful response makes the presenter log
 * out. A transport failure hands the activity an empty list. A null response changes nothing.
 */
package fr.renvebex.maya.android.contact

import android.util.Log

import fr.renvebex.maya.android.apiData.contact.ApiConsultant
import fr.renvebex.maya.android.data.contact.Consultant

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ConsultantsCallback(private val activity: ContactActivity, private val presenter: ContactPresenter): Callback<List<ApiConsultant>> {
    override fun onResponse(
        call: Call<List<ApiConsultant>>?,
        response: Response<List<ApiConsultant>>?
    ) {
        if (response != null) {
            if (response.isSuccessful) {
                val apiConsultants = response.body()!!
                val consultants = arrayListOf<Consultant>()
                for (consultant in apiConsultants){
                    consultants.add(consultant.translate())
                }
                activity.retrieveConsultants(consultants)
            } else {
                // Any non-2xx status, such as 401 or 500, ends the session here rather than
                // retrying.
                presenter.doLogout()
            }
        }
    }

    override fun onFailure(call: Call<List<ApiConsultant>>?, t: Throwable?) {
        Log.wtf(presenter.tag, "Consultant retrieval error: ${t?.message}")
        // As when offline, the screen goes on without consultants.
        activity.retrieveConsultants(arrayListOf())
    }
}

/*
 * Receives the department list from a Retrofit call, converts each API department into a
 * Department appended to the caller-supplied list, and hands that list to the ContactActivity;
 * failures and unsuccessful responses only log or do nothing.
 */
package fr.renvebex.maya.android.contact

import android.util.Log

import fr.renvebex.maya.android.apiData.contact.ApiDepartment
import fr.renvebex.maya.android.data.contact.Department

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DepartmentCallback(
    val departments: ArrayList<Department>,
    val activity: ContactActivity,
    val presenter: ContactPresenter
) : Callback<ArrayList<ApiDepartment>> {
    override fun onFailure(call: Call<ArrayList<ApiDepartment>>?, t: Throwable?) {
        Log.wtf(presenter.tag, "Department retrieval error: ${t?.message}")
    }

    override fun onResponse(
        call: Call<ArrayList<ApiDepartment>>?,
        response: Response<ArrayList<ApiDepartment>>?
    ) {
        if (response != null) {
            if (response.isSuccessful) {
                for(department in response.body()!!){
                    departments.add(department.translate())
                }
                // The activity receives the same list instance passed to the constructor, now
                // including the appended departments.
                activity.retrieveDepartmentOfCurrentCompany(departments)
            }
        }
    }
}

/*
 * A dialog that shows a company's departments in a searchable list. Tapping a department sends it
 * to the server as the contact's new department and writes the returned name into a TextView owned
 * by the caller. Text typed in the search view drives the adapter's filter, and tap positions are
 * resolved against adapter.departmentsFilterList so that they match the rows on screen. On success
 * the dialog updates departmentTV and dismisses itself; any other outcome shows an error toast and
 * leaves the dialog open.
 */
package fr.renvebex.maya.android.contact.dialog

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.SearchView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager

import fr.renvebex.maya.android.R
import fr.renvebex.maya.android.apiData.contact.ApiContact
import fr.renvebex.maya.android.contact.ContactActivity
import fr.renvebex.maya.android.contact.adapter.DepartmentAdapter
import fr.renvebex.maya.android.data.contact.Department
import fr.renvebex.maya.android.databinding.ModifyDepartmentDialogBinding
import fr.renvebex.maya.android.network.MayaNewRetrofitInstance
import fr.renvebex.maya.android.network.service.ContactService
import fr.renvebex.maya.android.utils.recyclerview.OnItemClickListener
import fr.renvebex.maya.android.utils.recyclerview.RecyclerItemClickListener

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * departmentTV belongs to the calling screen and is written from the network callback. mContext is
 * the ContactActivity used for the adapter, the touch listener and string lookup.
 */
class ModifyDepartmentDialog
    (
    private val mContext: ContactActivity,
    val departmentsOfCompany: ArrayList<Department>,
    var contactId: Int,
    var departmentTV: TextView,) : DialogFragment() {

    private lateinit var layoutManager: LinearLayoutManager

    lateinit var binding : ModifyDepartmentDialogBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,): View {
        binding = ModifyDepartmentDialogBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The dialog width is 85% of the screen width, so a 1080 px screen gives 918 px. The
        // height wraps the content.
        val width = (resources.displayMetrics.widthPixels * 0.85).toInt()
        dialog!!.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        layoutManager = LinearLayoutManager(context)
        binding.departmentsRv.layoutManager = layoutManager

        // The adapter receives the full list, and filtering only changes which departments appear
        // in departmentsFilterList.
        val adapter = DepartmentAdapter(departmentsOfCompany, mContext)
        binding.departmentsRv.adapter = adapter

        binding.departmentSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener{
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Submitting does nothing extra, because the list is already filtered on every
                // text change.
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Each keystroke reruns the adapter's filter with the current text.
                adapter.filter.filter(newText)
                return false
            }

        })

        binding.departmentsRv.addOnItemTouchListener(RecyclerItemClickListener(mContext, object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // The position indexes the filtered list. If a search leaves 2 of 10 departments,
                // position 1 is the second match, not the second department overall.
                patchDepartment(adapter.departmentsFilterList[position].id, contactId)
                // The toast shows the tapped name immediately, before the server has replied.
                Toast.makeText(context, adapter.departmentsFilterList[position].name, Toast.LENGTH_SHORT).show()
            }
        }))
    }

    // The contactId parameter shadows the property of the same name. The call site passes that
    // property.
    fun patchDepartment(departmentId: Int, contactId: Int) {
        val contactToSent = JSONObject()
        var requestBody : RequestBody? = null
        // The body holds only the department id, for example {"department": 5}.
        contactToSent.put("department", departmentId)
        try {
            requestBody = RequestBody.create(
                "application/json; charset=utf-8".toMediaType(),
                contactToSent.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val callback: Callback<ApiContact> = object : Callback<ApiContact> {
            override fun onFailure(call: Call<ApiContact>?, t: Throwable?) {
                Toast.makeText(mContext, "Une erreur s'est produite merci de réessayer", Toast.LENGTH_SHORT).show()
                Log.wtf("patch_dep", "Function retrieval error: ${t?.message}")
            }
            override fun onResponse(call: Call<ApiContact>?, response: Response<ApiContact>?) {
                if (response != null && response.isSuccessful) {
                    // The label uses the department name returned by the server, not the tapped
                    // row, so it shows what was actually stored.
                    departmentTV.text = mContext.getString(R.string.department_placeholder, response.body()!!.department!!.name)
                    // The dialog is dismissed only on success, so after an error it stays open and
                    // the user can try again.
                    dismiss()
                    Toast.makeText(mContext, "Département modifié avec succès", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(mContext, "Une erreur s'est produite merci de réessayer", Toast.LENGTH_SHORT).show()
                }
            }
        }

        // This uses the same service call as the classification dialog, with the contact id in the
        // path.
        MayaNewRetrofitInstance.retrofitInstance.create(ContactService::class.java)
            .updateContactDepartment(contactId.toString(), requestBody)
            .enqueue(callback)
    }

}

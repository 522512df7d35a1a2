/*
 * Runs a dialog that lets the user edit a contact's expertises or functions and save the change to
 * the server. When its view is created it starts three asynchronous loads: the contact itself, the
 * expertise catalog and the function catalog, kept in contactToUpdate, expertises and functions. A
 * chooser layout offers the two edits. Opening one hides the chooser, flags the catalog entries
 * the contact already has, and builds a fresh searchable list adapter over the shared catalog
 * list. Validating sends the selected identifiers to updateContact; on success it writes the new
 * values into the TextView passed in, dismisses the dialog and shows a toast.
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
import fr.renvebex.maya.android.apiData.need.ApiExpertises
import fr.renvebex.maya.android.apiData.need.ApiFunctions
import fr.renvebex.maya.android.contact.ContactActivity
import fr.renvebex.maya.android.contact.adapter.ExpertiseAdapter
import fr.renvebex.maya.android.contact.adapter.FunctionAdapter
import fr.renvebex.maya.android.data.contact.Contact
import fr.renvebex.maya.android.data.need.Expertises
import fr.renvebex.maya.android.data.need.Functions
import fr.renvebex.maya.android.databinding.ExpertiseFunctionChooserDialogBinding
import fr.renvebex.maya.android.network.MayaNewRetrofitInstance
import fr.renvebex.maya.android.network.service.ContactService

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The activity is passed to both adapters and used as the context for strings and toasts.
 * localContact supplies only the id used to fetch the server copy of the contact. functionsTV and
 * expertiseTV receive the new text after a successful save.
 */
class ExpertisesOrFunctionsModifyChooserDialog(private val activity: ContactActivity, val localContact: Contact, val functionsTV: TextView, val expertiseTV: TextView): DialogFragment() {

    private lateinit var binding: ExpertiseFunctionChooserDialogBinding
    private var functionsLayoutManager: LinearLayoutManager? = null
    private var expertisesLayoutManager: LinearLayoutManager? = null
    private lateinit var functionAdapter: FunctionAdapter
    private lateinit var expertiseAdapter: ExpertiseAdapter
    /**
     * The catalog lists are filled by loadExpertises and loadFunctions. The same list objects are
     * handed to the adapters, so flags set on their entries by the mark functions are what the
     * adapters display.
     */
    val expertises = arrayListOf<Expertises>()
    val functions = arrayListOf<Functions>()
    /**
     * Assigned only by a successful loadContact response. Its id is the target of both patch
     * calls, and its lists drive the mark functions, so code reading it must first check
     * isInitialized as the show panel methods do.
     */
    private lateinit var contactToUpdate: ApiContact


    /**
     * Selection flags are marked before the adapter is built, so the list shows the contact's
     * current expertises when it first appears. Until the contact has arrived the button does
     * nothing.
     */
    private fun showExpertisesPanel(view: View) {
        if (!::contactToUpdate.isInitialized) return
        binding.chooseLayout.visibility = View.GONE
        binding.expertisesFl.root.visibility = View.VISIBLE
        markSelectedExpertises()
        setupExpertisesList()
        setupExpertisesSearch()
        onExpertisesShown()
    }

    /**
     * Same sequence as showExpertisesPanel, applied to functions: guard on the loaded contact,
     * hide the chooser, flag entries, then build the adapter so the flags appear on first display.
     */
    private fun showFunctionsPanel(view: View) {
        if (!::contactToUpdate.isInitialized) return
        binding.chooseLayout.visibility = View.GONE
        binding.functionsFl.root.visibility = View.VISIBLE
        markSelectedFunctions()
        setupFunctionsList()
        setupFunctionsSearch()
        onFunctionsShown()
    }

    /**
     * Only swaps visibility. The adapter is left in place until the panel is opened again, when it
     * is rebuilt.
     */
    private fun showFunctionsChooser(view: View) {
        binding.chooseLayout.visibility = View.VISIBLE
        binding.functionsFl.root.visibility = View.GONE
    }

    private fun showExpertisesChooser(view: View) {
        binding.chooseLayout.visibility = View.VISIBLE
        binding.expertisesFl.root.visibility = View.GONE
    }

    /**
     * expertiseAdapter is assigned only in setupExpertisesList. This handler is reached from a
     * button inside expertisesFl, which showExpertisesPanel reveals after building the adapter.
     */
    private fun validateExpertises(view: View) {
        patchContactExpertises(expertiseAdapter.modifiedExpertiseList)
    }

    private fun validateFunctions(view: View) {
        patchContactFunctions(functionAdapter.modifiedFunctionList)
    }

    private fun cancelExpertises(view: View) {
        binding.chooseLayout.visibility = View.VISIBLE
        binding.expertisesFl.root.visibility = View.GONE
    }

    /**
     * Same effect as the back button: the chooser returns and nothing is sent to the server.
     */
    private fun cancelFunctions(view: View) {
        binding.chooseLayout.visibility = View.VISIBLE
        binding.functionsFl.root.visibility = View.GONE
    }
    private fun setupFunctionsButton() {
        binding.functionModifyDgBtn.setOnClickListener { showFunctionsPanel(it) }
    }

    /**
     * Fetches the contact by localContact's id as a string. On failure or an unsuccessful response
     * only a log line is written and contactToUpdate stays uninitialized, so both panel buttons
     * stay inert.
     */
    private fun loadContact() {
        val callBack = object : Callback<ApiContact> {

            override fun onFailure(call: Call<ApiContact>?, t: Throwable?) {
                Log.wtf("error", "Expertise retrieval error: ${t?.message}")
            }

            override fun onResponse(
                call: Call<ApiContact>?,
                response: Response<ApiContact>?
            ) {
                if (response != null && response.isSuccessful) {
                    contactToUpdate = response.body()!!
                }
            }
        }
        MayaNewRetrofitInstance.retrofitInstance.create(ContactService::class.java).getContactById(localContact.id.toString()).enqueue(callBack)
    }

    /**
     * Translates each ApiFunctions into Functions and appends the batch to the functions field in
     * one addAll. The field is not cleared first, so every successful load adds its entries to
     * what is already there.
     */
    private fun loadFunctions() {
        val mappedFunctions = arrayListOf<Functions>()
        val callback = object : Callback<ArrayList<ApiFunctions>> {

            override fun onFailure(call: Call<ArrayList<ApiFunctions>>?, t: Throwable?) {
                Log.wtf("error", "Expertise retrieval error: ${t?.message}")
            }

            override fun onResponse(
                call: Call<ArrayList<ApiFunctions>>?,
                response: Response<ArrayList<ApiFunctions>>?
            ) {
                if (response != null && response.isSuccessful) {
                    val functions = response.body()!!
                    for (function in functions) {
                        mappedFunctions.add(function.translate())
                    }
                    this@ExpertisesOrFunctionsModifyChooserDialog.functions.addAll(mappedFunctions)
                }
            }
        }
        MayaNewRetrofitInstance.retrofitInstance.create(ContactService::class.java).getFunction(1, 10000).enqueue(callback)
    }
    private fun setupExpertisesButton() {
        binding.expertisesModifyDgBtn.setOnClickListener { showExpertisesPanel(it) }
    }

    private fun setupExpertisesSearch() {
        binding.expertisesFl.expertisesSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Submitting adds nothing; returning false leaves the SearchView's default submit
            // handling in place.
            override fun onQueryTextSubmit(query: String?) = false

            override fun onQueryTextChange(newText: String?): Boolean {
                // Each text change re-runs the adapter's filter with the current text, which may
                // be null.
                expertiseAdapter.filter.filter(newText)
                return false
            }
        })
    }

    /**
     * Runs on every opening of the panel. Each time, a new layout manager and adapter replace the
     * previous ones, built over the expertises list as it stands at that moment.
     */
    private fun setupExpertisesList() {
        expertisesLayoutManager = LinearLayoutManager(context)
        binding.expertisesFl.expertisesRv.layoutManager = expertisesLayoutManager
        expertiseAdapter = ExpertiseAdapter(expertises, activity)
        binding.expertisesFl.expertisesRv.adapter = expertiseAdapter
    }

    private fun setupFunctionsSearch() {
        binding.functionsFl.functionsSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?) = false

            override fun onQueryTextChange(newText: String?): Boolean {
                functionAdapter.filter.filter(newText)

                return false
            }
        })
    }

    private fun setupFunctionsList() {
        functionsLayoutManager = LinearLayoutManager(context)
        binding.functionsFl.functionsRv.layoutManager = functionsLayoutManager
        functionAdapter = FunctionAdapter(functions, activity)
        binding.functionsFl.functionsRv.adapter = functionAdapter
    }

    /**
     * Sets selected to true on every catalog entry whose value string equals the value of one of
     * the contact's expertises. Matching is by value, not identifier, and flags are never cleared
     * here. For example, contact values ["X"] flag each catalog entry whose value is "X". Requires
     * contactToUpdate to be initialized, otherwise the lateinit access throws.
     */
    fun markSelectedExpertises() {
        if (!contactToUpdate.expertises.isNullOrEmpty()) {
            for (expertise in expertises) {
                for (e in contactToUpdate.expertises) {
                    if (expertise.value == e.value)
                        expertise.selected = true
                }
            }
        }
    }
    /**
     * Function counterpart of markSelectedExpertises: it writes isSelected using the same value
     * comparison, with the same precondition on contactToUpdate.
     */
    fun markSelectedFunctions() {
        if (!contactToUpdate.functions.isNullOrEmpty()) {
            for (function in functions) {
                for (f in contactToUpdate.functions) {
                    if (function.value == f.value)
                        function.isSelected = true
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater rather than the inflater parameter, and
        // without a parent. The binding must exist before onViewCreated wires the listeners.
        binding = ExpertiseFunctionChooserDialogBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // The dialog takes 85% of the screen width
        val width = (resources.displayMetrics.widthPixels * 0.85).toInt()
        // With a screen 1080 px wide, the window becomes 918 px wide, and its height follows the
        // content.
        val dialogWindow = dialog!!.window
        dialogWindow?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The three loads run concurrently and may finish in any order. A panel opened before its
        // catalog arrives is built over whatever entries the list holds at that point.
        loadContact()
        loadExpertises()
        loadFunctions()
        setupFunctionsButton()
        setupExpertisesButton()

        binding.functionsFl.backFunctionsBtn.setOnClickListener { showFunctionsChooser(it) }
        binding.expertisesFl.backExpertiseBtn.setOnClickListener { showExpertisesChooser(it) }
        binding.expertisesFl.expertisesValidateBtn.setOnClickListener { validateExpertises(it) }
        binding.functionsFl.functionsValidateBtn.setOnClickListener { validateFunctions(it) }
        binding.expertisesFl.expertisesCancelBtn.setOnClickListener { cancelExpertises(it) }
        binding.functionsFl.functionsCancelBtn.setOnClickListener { cancelFunctions(it) }
    }

    fun onFunctionsShown() {

    }

    fun onExpertisesShown() {

    }

    /**
     * Collects the identifier of each entry whose selected flag is true and sends them as the
     * whole expertises list. For selected identifiers 3 and 7 the body is {"expertises":[3,7]};
     * with none selected it is {"expertises":[]}.
     */
    fun patchContactExpertises(modifiedExpertises: ArrayList<Expertises>) {
        val selectedExpertisesList = arrayListOf<Int>()
        modifiedExpertises.forEach {
            if(it.selected)
                selectedExpertisesList.add(it.identifier)
        }

        val jsonObject = JSONObject()
        val jsonArray = JSONArray()
        selectedExpertisesList.forEach {
            jsonArray.put(it)
        }
        jsonObject.put("expertises", jsonArray)
        var requestBody: RequestBody? = null
        try {
            // The object is serialized, re-parsed and serialized again. If a JSONException is
            // raised, requestBody stays null and is still passed to updateContact.
            requestBody = RequestBody.create(
                "application/json; charset=utf-8".toMediaType(),
                JSONObject(jsonObject.toString()).toString()
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val callback = object : Callback<ApiContact> {
            override fun onFailure(call: Call<ApiContact>, t: Throwable) {
                Log.wtf("error", "patchContactExpertise retrieval error: ${t.message}")
            }

            override fun onResponse(
                call: Call<ApiContact>,
                response: Response<ApiContact>
            ) {
                // Only a successful response changes the screen. A failed call or non-success code
                // leaves the dialog open and the label unchanged, with just a log line on failure.
                if (response.isSuccessful) {
                    val apiContact = response.body()!!
                    if (apiContact.expertises.isNotEmpty()) {
                        // The label gets a leading space followed by the values joined with
                        // commas, so values A and B give " A, B". An empty list shows the
                        // no_expertise string instead.
                        expertiseTV.text = " ${apiContact.expertises.joinToString(", ", transform = { it.value })}"
                    } else {
                        expertiseTV.text = activity.getString(R.string.no_expertise)
                    }
                    // The toast uses the activity as its context, so it still appears after the
                    // dialog is dismissed.
                    dismiss()
                    Toast.makeText(activity, "Expertises mises à jour", Toast.LENGTH_LONG).show()
                }

            }
        }
        MayaNewRetrofitInstance.retrofitInstance.create(ContactService::class.java).updateContact(contactToUpdate.id.toString(), requestBody).enqueue(callback)
    }

    /**
     * Same flow as patchContactExpertises, reading isSelected and sending the identifiers under
     * the functions key, for example {"functions":[2]}.
     */
    fun patchContactFunctions(modifiedFunctions: ArrayList<Functions>) {
        val selectedFunctionsList = arrayListOf<Int>()
        modifiedFunctions.forEach {
            if(it.isSelected)
                selectedFunctionsList.add(it.identifier)
        }

        val jsonObject = JSONObject()
        val jsonArray = JSONArray()
        selectedFunctionsList.forEach {
            jsonArray.put(it)
        }
        jsonObject.put("functions", jsonArray)
        var requestBody: RequestBody? = null
        try {
            requestBody = RequestBody.create(
                "application/json; charset=utf-8".toMediaType(),
                JSONObject(jsonObject.toString()).toString()
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val callback = object : Callback<ApiContact> {
            override fun onFailure(call: Call<ApiContact>, t: Throwable) {
                Log.wtf("error", "patchContactFunctions retrieval error: ${t.message}")
            }

            override fun onResponse(
                call: Call<ApiContact>,
                response: Response<ApiContact>
            ) {
                if (response.isSuccessful) {
                    val apiContact = response.body()!!
                    if (apiContact.functions.isNotEmpty()) {
                        // Same label format as for expertises, with no_function as the empty text.
                        functionsTV.text = " ${apiContact.functions.joinToString(", ", transform = { it.value })}"
                    } else {
                        functionsTV.text = activity.getString(R.string.no_function)
                    }
                    dismiss()
                    Toast.makeText(activity, "Fonctions mises à jour", Toast.LENGTH_LONG).show()
                }
            }
        }
        MayaNewRetrofitInstance.retrofitInstance.create(ContactService::class.java).updateContact(contactToUpdate.id.toString(), requestBody).enqueue(callback)
    }

    /**
     * Mirrors loadFunctions for expertises. Entries are translated and appended to the expertises
     * field only on a successful response, and failures are only logged.
     */
    private fun loadExpertises() {
        val mappedExpertises = arrayListOf<Expertises>()
        val callback = object : Callback<ArrayList<ApiExpertises>> {
            override fun onFailure(call: Call<ArrayList<ApiExpertises>>?, t: Throwable?) {
                Log.wtf("error", "Expertise retrieval error: ${t?.message}")
            }

            override fun onResponse(
                call: Call<ArrayList<ApiExpertises>>?,
                response: Response<ArrayList<ApiExpertises>>?
            ) {
                if (response != null && response.isSuccessful) {
                    val expertises = response.body()!!
                    for (expertise in expertises) {
                        mappedExpertises.add(expertise.translate())
                    }
                    this@ExpertisesOrFunctionsModifyChooserDialog.expertises.addAll(mappedExpertises)
                }
            }
        }
        MayaNewRetrofitInstance.retrofitInstance.create(ContactService::class.java).getExpertise(1, 10000).enqueue(callback)
    }
}

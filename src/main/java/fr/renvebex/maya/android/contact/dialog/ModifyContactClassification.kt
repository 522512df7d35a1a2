/*
 * A dialog that lets the user set a contact's type (VIP or Other) and its buyer and customer
 * flags, then sends them to the server and, on success, rewrites the local copy of the contact.
 * When the view is created, the radio buttons and switches are preset from the passed contact. The
 * save button builds a JSON body and enqueues a Retrofit call. The success callback opens the
 * database through Repository, replaces the contact and its phone numbers with the response data,
 * then starts ContactActivity with the updated contact and closes the database.
 */
package fr.renvebex.maya.android.contact.dialog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import fr.renvebex.maya.android.apiData.contact.ApiContact
import fr.renvebex.maya.android.contact.ContactActivity
import fr.renvebex.maya.android.data.Repository
import fr.renvebex.maya.android.data.contact.Contact
import fr.renvebex.maya.android.data.contact.PhoneNumber
import fr.renvebex.maya.android.database.AppDatabase
import fr.renvebex.maya.android.databinding.ModifyContactClassificationBinding
import fr.renvebex.maya.android.network.MayaNewRetrofitInstance
import fr.renvebex.maya.android.network.service.ContactService

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * contact supplies both the initial state of the controls and the id used in the request URL.
 * mContext is used for toasts, for opening the database and for starting the activity.
 */
class ModifyContactClassification(var contact: Contact, var mContext: Context) : DialogFragment() {
    /**
     * db is assigned only by getDbInstance and released by closeCurrentDb, and it is used only
     * inside the success callback, so each write happens between those two calls.
     */
    lateinit var db : AppDatabase
    lateinit var binding : ModifyContactClassificationBinding
    private val repository = Repository

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout is inflated with the fragment's own layoutInflater, not the inflater
        // parameter, and its root becomes the dialog content.
        binding = ModifyContactClassificationBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        restoreTypeRadio()
        // The controls are restored before the listener is attached, so the first save sends the
        // contact's current values unless the user changes them.
        restoreSwitches()
        binding.saveClassificationButton.setOnClickListener { onSaveButtonClick(it) }
    }

    private fun onSaveButtonClick(view: View){
        patchClassificationContact()
    }

    fun closeCurrentDb(){ repository.closeCurrentDb(db) }

    fun getDbInstance(){ db = repository.getDbInstance(mContext) }

    fun patchClassificationContact(){
        val contactToSent = JSONObject()
        var requestBody : RequestBody? = null
        // Type 1 is sent for VIP and 2 for Other. If neither radio button is checked, no "type"
        // key is sent at all.
        if(binding.vipRadioBtn.isChecked) contactToSent.put("type",1)
        if(binding.otherRadioBtn.isChecked) contactToSent.put("type",2)
        // Both flags are always sent as booleans, including false. For example, VIP checked, buyer
        // on and client off gives type 1, buyer true, customer false.
        contactToSent.put("buyer",binding.buyerSwitch.isChecked)
        contactToSent.put("customer",binding.clientSwitch.isChecked)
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
                    // The database is opened only once the server has accepted the change, and it
                    // is closed at the end of this branch.
                    getDbInstance()
                    //Everything is replaced in the local db with data from the response
                    val apiContact = response.body()!!
                    // Old numbers are deleted before the new ones are saved, so numbers removed on
                    // the server do not stay in the local database. Saving first would wipe the
                    // fresh rows.
                    repository.deleteContactNumbers(apiContact.id, db)
                    val contact = apiContact.translate()
                    repository.updateContact(contact, db)
                    if(!apiContact.phoneNumbers.isNullOrEmpty()){
                        for(phoneNumber in apiContact.phoneNumbers!!){
                            // Each number is stored under the contact id taken from the response.
                            val tempNumber = PhoneNumber(apiContact.id, phoneNumber.type, phoneNumber.number)
                            repository.savePhoneNumber(tempNumber, db)
                        }
                    }

                    // The name comes from the contact the dialog was opened with, not from the
                    // response.
                    Toast.makeText(mContext, "${this@ModifyContactClassification.contact.firstname} ${this@ModifyContactClassification.contact.lastname} a été mis à jour avec succés", Toast.LENGTH_LONG).show()
                    // A new Contact is translated from the response and passed to ContactActivity
                    // under the "contact" extra.
                    reloadContactActivity(apiContact.translate())
                    Toast.makeText(mContext, "Classification du contact modifié avec succès", Toast.LENGTH_SHORT).show()
                    closeCurrentDb()
                }
            }
            // The activity is started through mContext rather than through the fragment.
            fun reloadContactActivity(contact: Contact){
                val intent = Intent(mContext, ContactActivity::class.java)
                intent.putExtra("contact", contact)
                ContextCompat.startActivity(mContext, intent, null)
            }
        }

        // The contact id goes into the path as a string. enqueue returns at once, and the callback
        // runs when the call completes.
        MayaNewRetrofitInstance.retrofitInstance.create(ContactService::class.java)
            .updateContactDepartment(contact.id.toString(), requestBody)
            .enqueue(callback)
    }

    /**
     * A true vip selects VIP; null or false selects Other.
     */
    private fun restoreTypeRadio(){
        if(contact.vip != null){
            if(contact.vip!!){
                binding.vipRadioBtn.isChecked = true
            }else{
                binding.otherRadioBtn.isChecked = true
            }
        }else{
            binding.otherRadioBtn.isChecked = true
        }
    }

    /**
     * Only a true value turns a switch on. A null or false value leaves the switch in its layout
     * default.
     */
    private fun restoreSwitches(){
        if(contact.buyer != null){
            if(contact.buyer!!){
                binding.buyerSwitch.isChecked = true
            }
        }
        if(contact.customer != null){
            if(contact.customer!!){
                binding.clientSwitch.isChecked = true
            }
        }
    }
}

/*
 * Lets the user edit a contact's description as rich HTML in a dialog and save it to the server.
 * onCreateView inflates the binding, onViewCreated wires the toolbar and save button and loads the
 * starting HTML or a placeholder, and onStart sizes the window. Each toolbar button sends a
 * formatting command to the editor and flips its own flag, tinting the button blue when set and
 * black when cleared. Saving copies the editor HTML into description and sends it as JSON; a
 * successful reply shows that HTML in the outside WebView, closes the dialog and shows a toast.
 */
package fr.renvebex.maya.android.contact.dialog

import android.graphics.PorterDuff
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import fr.renvebex.maya.android.R
import fr.renvebex.maya.android.apiData.contact.ApiContact
import fr.renvebex.maya.android.contact.ContactActivity
import fr.renvebex.maya.android.databinding.ModifyContactDescriptionBinding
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
 * mContext is the activity used for toasts, contactId picks the contact in the request, and
 * descriptionWebView is the view outside the dialog that shows the saved text.
 */
class ModifyDescriptionDialog(private val mContext: ContactActivity, var contactId: Int, val currentDescription: String?, var descriptionWebView: WebView) : DialogFragment() {

    /**
     * These flags count presses modulo two and are never read back from the editor, so they start
     * false and every button starts black.
     */
    var orderedListActive: Boolean = false
    var noListActive: Boolean = false
    var indentActive: Boolean = false
    var outdentActive: Boolean = false
    /**
     * Set in onCreateView; the handlers and patchDescription read it, so they only work after the
     * view exists.
     */
    lateinit var binding: ModifyContactDescriptionBinding
    var boldActive: Boolean = false
    var italicActive: Boolean = false
    var underlineActive: Boolean = false
    /**
     * Starts as the value handed in, which the editor loads. A save first takes the editor's HTML
     * into it, then sends and shows it.
     */
    var description: String? = currentDescription

    /**
     * Each handler ignores its view argument; the button it tints is fixed in its own body.
     */
    private fun bindToolbarListeners() {
        binding.boldBtn.setOnClickListener { onBoldClicked(it) }
        binding.italicBtn.setOnClickListener { onItalicClicked(it) }
        binding.underlineBtn.setOnClickListener { onUnderlineClicked(it) }
        binding.noListBtn.setOnClickListener { onBulletsClicked(it) }
        binding.orderedListBtn.setOnClickListener { onNumbersClicked(it) }
        binding.indentBtn.setOnClickListener { onIndentClicked(it) }
        binding.outdentBtn.setOnClickListener { onOutdentClicked(it) }
    }

    /**
     * The editor command runs before the flag is checked, so it runs on every press. A false flag
     * becomes true and tints template_blue_clear, and a true flag becomes false and tints black.
     * SRC_IN keeps the icon's shape and replaces its colour.
     */
    private fun onBoldClicked(view: View) {
        binding.editWysiwyg.setBold()
        if (boldActive) {
            boldActive = false
            binding.boldBtn.setColorFilter(resources.getColor(R.color.black, null), PorterDuff.Mode.SRC_IN)
        } else {
            boldActive = true
            binding.boldBtn.setColorFilter(resources.getColor(R.color.template_blue_clear, null), PorterDuff.Mode.SRC_IN)
        }
    }

    private fun onItalicClicked(view: View) {
        binding.editWysiwyg.setItalic()
        if (italicActive) {
            italicActive = false
            binding.italicBtn.setColorFilter(resources.getColor(R.color.black, null), PorterDuff.Mode.SRC_IN)
        } else {
            italicActive = true
            binding.italicBtn.setColorFilter(resources.getColor(R.color.template_blue_clear, null), PorterDuff.Mode.SRC_IN)
        }
    }

    private fun onUnderlineClicked(view: View) {
        binding.editWysiwyg.setUnderline()
        if (underlineActive) {
            underlineActive = false
            binding.underlineBtn.setColorFilter(resources.getColor(R.color.black, null), PorterDuff.Mode.SRC_IN)
        } else {
            underlineActive = true
            binding.underlineBtn.setColorFilter(resources.getColor(R.color.template_blue_clear, null), PorterDuff.Mode.SRC_IN)
        }
    }

    /**
     * The noList button sends setBullets and tracks its state in noListActive.
     */
    private fun onBulletsClicked(view: View) {
        binding.editWysiwyg.setBullets()
        if (noListActive) {
            noListActive = false
            binding.noListBtn.setColorFilter(resources.getColor(R.color.black, null), PorterDuff.Mode.SRC_IN)
        } else {
            noListActive = true
            binding.noListBtn.setColorFilter(resources.getColor(R.color.template_blue_clear, null), PorterDuff.Mode.SRC_IN)
        }
    }

    private fun onNumbersClicked(view: View) {
        binding.editWysiwyg.setNumbers()
        if (orderedListActive) {
            orderedListActive = false
            binding.orderedListBtn.setColorFilter(resources.getColor(R.color.black, null), PorterDuff.Mode.SRC_IN)
        } else {
            orderedListActive = true
            binding.orderedListBtn.setColorFilter(resources.getColor(R.color.template_blue_clear, null), PorterDuff.Mode.SRC_IN)
        }
    }

    private fun onIndentClicked(view: View) {
        binding.editWysiwyg.setIndent()
        if (indentActive) {
            indentActive = false
            binding.indentBtn.setColorFilter(resources.getColor(R.color.black, null), PorterDuff.Mode.SRC_IN)
        } else {
            indentActive = true
            binding.indentBtn.setColorFilter(resources.getColor(R.color.template_blue_clear, null), PorterDuff.Mode.SRC_IN)
        }
    }

    private fun onOutdentClicked(view: View) {
        binding.editWysiwyg.setOutdent()
        if (outdentActive) {
            outdentActive = false
            binding.outdentBtn.setColorFilter(resources.getColor(R.color.black, null), PorterDuff.Mode.SRC_IN)
        } else {
            outdentActive = true
            binding.outdentBtn.setColorFilter(resources.getColor(R.color.template_blue_clear, null), PorterDuff.Mode.SRC_IN)
        }
    }

    /**
     * Uses the contactId given to the constructor.
     */
    private fun onSaveClicked(view: View) {
        patchDescription(contactId)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with the fragment's own layoutInflater and no parent; the root becomes the
        // dialog's content.
        binding = ModifyContactDescriptionBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The window is sized here because it exists by onStart. With a 1080 px screen, 1080 ×
        // 0.85 = 918.0 and toInt gives 918 px, truncating any fraction; the height wraps the
        // content.
        val metrics = resources.displayMetrics
        val width = metrics.widthPixels
        val percentage = 0.85
        val dialogWidth = (width * percentage).toInt()
        dialog!!.window?.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindToolbarListeners()
        binding.saveDescriptionButton.setOnClickListener { onSaveClicked(it) }
        binding.editWysiwyg.setEditorHeight(400)
        // A null or blank value such as "  " shows the placeholder instead of loading HTML.
        if(description.isNullOrBlank()) {
            binding.editWysiwyg.setPlaceholder("Description à remplir...")
        } else {
            binding.editWysiwyg.setHtml(description)
        }
    }

    fun patchDescription(contactId: Int) {
        // description is overwritten before the request, so after a failed save it already holds
        // the unsent HTML.
        description = binding.editWysiwyg.html
        val jsonObject = JSONObject()
        jsonObject.put("description", description)
        // If a JSONException is caught, requestBody is null and that null is still passed to the
        // service call.
        val requestBody = try {
            val mediaType = "application/json; charset=utf-8".toMediaType()
            RequestBody.create(mediaType, jsonObject.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
            null
        }

        // The id is sent as a string, and enqueue returns at once; the result arrives later in one
        // of the two callbacks.
        MayaNewRetrofitInstance.retrofitInstance.create(ContactService::class.java).updateContactDescription(
            contactId.toString(), requestBody
        ).enqueue(object : Callback<ApiContact> {
            // Shows a retry toast and logs the cause at wtf level under the tag patch_dep; the
            // dialog stays open.
            override fun onFailure(call: Call<ApiContact>?, t: Throwable?) {
                Toast.makeText(
                    mContext,
                    "Une erreur s'est produite merci de réessayer", Toast.LENGTH_SHORT
                ).show()
                Log.wtf("patch_dep", "Function retrieval error: ${t?.message}")
            }

            override fun onResponse(
                call: Call<ApiContact>?,
                response: Response<ApiContact>?
            ) {
                // A null response or an unsuccessful status does nothing, with no message, and the
                // dialog stays open.
                if (response != null) {
                    if (response.isSuccessful) {
                        // Shows the HTML just sent, not the returned ApiContact; a null
                        // description loads an empty page with no base URL.
                        descriptionWebView.loadDataWithBaseURL(
                            null, description ?: "", "text/html", "utf-8", null
                        )
                        // The toast after dismiss uses the activity as its context, so it still
                        // shows once the dialog is gone.
                        dismiss()
                        Toast.makeText(
                            mContext,
                            "Description modifiée avec succès", Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        })
    }
}

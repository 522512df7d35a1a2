/*
 * Shows a form for editing an existing report and sends the edited report back to the host
 * ContactActivity. onViewCreated first takes the host activity, then wires the buttons, the rich
 * text toolbar and the two 0–10 spinners, and finally fills them from reportItem. The user can
 * attach a file through the system document picker. onActivityResult checks its size,
 * Base64-encodes it and stores it in selectedFile, setting hasFile. On save, submitReport reads
 * the editor, the spinners and that file state into a ReportToSent, passes it to
 * contactActivity.changeReport, and then the fragment navigates back.
 */
package fr.renvebex.maya.android.contact.fragment

import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageButton
import android.widget.Toast
import androidx.fragment.app.Fragment
import fr.renvebex.maya.android.R
import fr.renvebex.maya.android.apiData.contact.ReportToSent
import fr.renvebex.maya.android.contact.ContactActivity
import fr.renvebex.maya.android.data.contact.ReportFileInfo
import fr.renvebex.maya.android.data.contact.ReportItem
import fr.renvebex.maya.android.databinding.FragmentChangeReportBinding
import jp.wasabeef.richeditor.RichEditor
import java.io.IOException

class ReportChangeFragment(var reportItem: ReportItem) : Fragment() {

    /**
     * Assigned in onViewCreated before any listener is wired; the save and close listeners depend
     * on it.
     */
    lateinit var contactActivity : ContactActivity
    lateinit var richEditor: RichEditor
    private var boldButton: ImageButton? = null
    private var italicButton: ImageButton? = null
    private var underlineButton: ImageButton? = null
    private var boldActive = false
    private var italicActive = false
    private var underlineActive = false
    /**
     * Set only by a successful pick in onActivityResult and cleared by the delete button;
     * submitReport reads it only when hasFile is true.
     */
    private var selectedFile: ReportFileInfo? = null
    private var hasFile = false
    lateinit var binding: FragmentChangeReportBinding
    /**
     * 5 * 1024 * 1024 = 5,242,880 bytes, compared against the SIZE column the document provider
     * reports.
     */
    private val maxFileSize = 5 * 1024 * 1024 // 5MB

    companion object {
        private const val FILE_PICKER_REQUEST = 111   // request code of the file picker
    }

    /**
     * Reads the toolbar buttons through view?, so it must run after the view exists, as it does
     * from onViewCreated; it also assigns richEditor, which submitReport later reads.
     */
    private fun initEditorToolbar(){
        richEditor = binding.richTextEditorReport

        richEditor.apply {
            setEditorHeight(200)
            setPadding(10, 10, 10, 10)
            setPlaceholder("Commentaire...")
        }

        // The toolbar buttons are looked up on the fragment's root view rather than through the
        // binding.
        boldButton = view?.findViewById(R.id.action_bold)
        italicButton = view?.findViewById(R.id.action_italic)
        underlineButton = view?.findViewById(R.id.action_underline)

        // The flags only track clicks for the button highlight (LTGRAY when on, transparent when off). They
        // are not read back from the editor.
        boldButton?.setOnClickListener {
            richEditor.setBold()
            if (boldActive) {
                boldActive = false
                boldButton?.setBackgroundColor(Color.TRANSPARENT)
            } else {
                boldActive = true
                boldButton?.setBackgroundColor(Color.LTGRAY)
            }
        }

        view?.findViewById<View>(R.id.action_italic)?.setOnClickListener {
            richEditor.setItalic()
            if (italicActive) {
                italicActive = false
                italicButton?.setBackgroundColor(Color.TRANSPARENT)
            } else {
                italicActive = true
                italicButton?.setBackgroundColor(Color.LTGRAY)
            }
        }

        view?.findViewById<View>(R.id.action_underline)?.setOnClickListener {
            richEditor.setUnderline()
            if (underlineActive) {
                underlineActive = false
                underlineButton?.setBackgroundColor(Color.TRANSPARENT)
            } else {
                underlineActive = true
                underlineButton?.setBackgroundColor(Color.LTGRAY)
            }
        }
    }

    /**
     * Must run after setupSatisfactionSpinners, because setSelection needs the adapter. The saved
     * value is used directly as a position, so a projectSatisfaction of 7 selects position 7,
     * which holds 7.
     */
    private fun populateForm() {
        binding.richTextEditorReport.html = reportItem.text
        reportItem.projectSatisfaction?.let { binding.projectSatisfactionChange.setSelection(it) }
        reportItem.synchroneSatisfaction?.let{ binding.synchroneSatisfactionChange.setSelection(it) }

        // Display existing file name if available
        reportItem.reportFile?.let {
            binding.fileName.visibility = View.VISIBLE
            binding.deleteFile.visibility = View.VISIBLE
            binding.fileName.text = it.name
            hasFile = false // Keep it false to indicate no new file is uploaded
        }
    }

    private fun setupSatisfactionSpinners() {
        // Positions 0..10 hold the values 0..10, so a position and its value are always equal.
        val satisfactionValues = arrayOf(0,1,2,3,4,5,6,7,8,9,10)
        // The same adapter instance backs both spinners.
        val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, satisfactionValues)
        binding.projectSatisfactionChange.adapter = adapter
        binding.synchroneSatisfactionChange.adapter = adapter
    }

    /**
     * Builds the attachment as "name||base64". For example, a picked "notes.txt" becomes
     * "notes.txt||" followed by its encoded bytes. It is null when no file was picked here, or
     * when the pick was later deleted, since selectedFile is then null.
     */
    private fun submitReport() {
        // Build the file string - if a new file was uploaded, use it; otherwise keep null
        val file = if (hasFile) {
            selectedFile?.let {
                "${it.name}||${it.base64}"
            }
        } else null

        // The spinner items are Ints, so toString gives strings such as "7"; appointmentId is also
        // sent as a string.
        val sentReport = ReportToSent(
            richEditor.html,
            binding.projectSatisfactionChange.selectedItem.toString(),
            binding.synchroneSatisfactionChange.selectedItem.toString(),
            file,
            reportItem.appointmentId.toString()
        )
        contactActivity.changeReport(sentReport)
    }

    /**
     * Only a FILE_PICKER_REQUEST result with RESULT_OK and a non-null data Uri changes any state.
     * Any other result leaves the previous selection as it was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, returnIntent: Intent?) {
        super.onActivityResult(requestCode, resultCode, returnIntent)

        if (requestCode == FILE_PICKER_REQUEST) {   // meaning here user has finished picking a file
            if (resultCode == Activity.RESULT_OK && returnIntent != null) {
                val selectedFileUri = returnIntent.data
                if (selectedFileUri != null) {
                    // Queries the document's metadata to get its display name and its size.
                    val cursor: Cursor? = activity?.contentResolver?.query(
                        selectedFileUri, null, null, null, null
                    )
                    cursor?.use {
                        val nameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                        val sizeIndex = it.getColumnIndex(OpenableColumns.SIZE)
                        it.moveToFirst()
                        val size: String? = it.getString(sizeIndex)

                        // A file over the limit is silently ignored and the previous state is
                        // kept. A provider that does not know the size gives null, and the file
                        // is then taken as it is.
                        if ((size?.toInt() ?: 0) <= maxFileSize) {
                            val base64File = encodeFileToBase64(selectedFileUri)

                            // An empty result means encoding hit an IOException, which has already
                            // shown a toast; the previous selection stays unchanged.
                            if (!base64File.isNullOrEmpty()) {
                                val fileName: String = it.getString(nameIndex)
                                selectedFile = ReportFileInfo(
                                    name = fileName,
                                    base64 = base64File
                                )

                                binding.fileName.visibility = View.VISIBLE
                                binding.deleteFile.visibility = View.VISIBLE
                                binding.fileName.text = fileName
                                // This is the only place hasFile becomes true.
                                hasFile = true
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and does not attach to the container;
        // the fragment manager adds the returned root.
        binding = FragmentChangeReportBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The host must be a ContactActivity, or this cast throws ClassCastException.
        contactActivity = activity as ContactActivity
        // Hides the activity's speed-dial FAB while the edit form is shown.
        contactActivity.binding.contactFabSpeedDial.hide()
        contactActivity.setFabDisplay(false)

        setupClickListeners()
        initEditorToolbar()
        setupSatisfactionSpinners()
        populateForm()
    }

    private fun openFilePicker() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "*/*"
        intent.putExtra(Intent.EXTRA_MIME_TYPES, getMimeTypes())
        startActivityForResult(intent, FILE_PICKER_REQUEST)
    }

    /**
     * Reads the whole document into memory and encodes it with Base64.DEFAULT, which wraps the
     * output with line breaks. On IOException it shows a toast and returns an empty string.
     */
    private fun encodeFileToBase64(uri: Uri): String? {
        try {
            val inputStream = activity?.contentResolver?.openInputStream(uri)
            val bytes = inputStream?.use { it.readBytes() }
            return Base64.encodeToString(bytes, Base64.DEFAULT)
        } catch (e: IOException) {
            Toast.makeText(context, getString(R.string.file_upload_failed_to_encode), Toast.LENGTH_LONG).show()
            e.printStackTrace()
            return ""
        }
    }

    private fun getMimeTypes(): Array<String> {
        return arrayOf(
            "text/plain",                    // txt
            "application/vnd.ms-powerpoint", // ppt
            "application/vnd.openxmlformats-officedocument.presentationml.presentation", // pptx
            "image/png",                     // png
            "image/jpeg",                    // jpeg
            "application/msword",            // doc
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document", // docx
            "text/csv",                      // csv
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", // xlsx
            "application/vnd.ms-excel",      // xls
            "application/vnd.oasis.opendocument.text",      // odt
            "application/vnd.oasis.opendocument.spreadsheet", // ods
            "application/vnd.oasis.opendocument.presentation", // odp
            "application/vnd.oasis.opendocument.image",     // odg
            "application/pdf"                // pdf
        )
    }


    private fun setupClickListeners() {
        // Clears only selectedFile and hides the label. hasFile stays as it was, but submitReport
        // then gets null from selectedFile?.let.
        binding.deleteFile.setOnClickListener {
            this.selectedFile = null
            binding.fileName.visibility = View.GONE
            binding.deleteFile.visibility = View.GONE
        }

        binding.selectFileButton.setOnClickListener {
            openFilePicker()
        }

        // Submits before navigating back, so the editor and spinners are read while the view still
        // exists.
        binding.saveReport.setOnClickListener {
            submitReport()
            contactActivity.onBackPressed()
        }

        // Leaves without sending anything.
        binding.closeChangeReport.setOnClickListener {
            contactActivity.onBackPressed()
        }
    }
}

/*
 * Lets the user write a report for one appointment: a rich-text comment, two 0–10 satisfaction
 * ratings and an optional attached file. onViewCreated wires the buttons, the editor and the
 * spinners. The file button opens the system document picker, and onActivityResult reads the
 * chosen document, encodes it to Base64 and keeps it in selectedFile. Saving packs the editor
 * HTML, the spinner choices, the file and appointmentId into a ReportToSent, hands it to the host
 * ContactActivity and then goes back. binding and contactActivity are set only once the view
 * exists, so every click handler relies on that order.
 */
package fr.renvebex.maya.android.contact.fragment

import android.app.Activity
import android.content.Intent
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
import fr.renvebex.maya.android.databinding.FragmentAddReportBinding
import java.io.IOException
import jp.wasabeef.richeditor.RichEditor

/**
 * appointmentId comes in through the constructor and is sent as text with the report.
 */
class AddReportFragment(var appointmentId: Int) : Fragment() {
    private lateinit var contactActivity: ContactActivity
    private lateinit var richEditor: RichEditor
    private var boldButton: ImageButton? = null
    private var italicButton: ImageButton? = null
    private var underlineButton: ImageButton? = null
    /**
     * Each flag only drives its button's highlight: it flips on every click and is never read back
     * from the editor.
     */
    private var boldActive = false
    private var italicActive = false
    private var underlineActive = false
    /**
     * Holds the last accepted attachment; null means no file, which submitReport sends as an empty
     * string.
     */
    private var selectedFile: ReportFileInfo? = null
    private lateinit var binding: FragmentAddReportBinding
    /**
     * 5 * 1024 * 1024 = 5,242,880 bytes; a SIZE of exactly that value is still accepted.
     */
    private val maxFileSizeBytes = 5 * 1024 * 1024  // 5 Mo en octets

    //<editor-fold desc="Click validation">

    fun onSelectFileClicked(v: View) {
        openFilePicker()
    }

    /**
     * The report is handed to the activity before navigating back, so the fields are read while
     * the view still exists.
     */
    fun onSaveReportClicked(v: View) {
        submitReport();
        contactActivity.onBackPressed()
    }

    fun onCloseClicked(v: View) {
        contactActivity.onBackPressed()
    }

    fun onBoldClicked(v: View) {

        // setBold toggles the style in the editor, and the button background follows the flag:
        // LTGRAY when on, transparent when off. The italic and underline handlers work the same
        // way.
        richEditor.setBold()
        if (boldActive) {
            boldActive = false
            boldButton?.setBackgroundColor(Color.TRANSPARENT)
        } else {
            boldActive = true
            boldButton?.setBackgroundColor(Color.LTGRAY)
        }
    }

    fun onItalicClicked(v: View) {
        richEditor.setItalic()
        if (italicActive) {
            italicActive = false
            italicButton?.setBackgroundColor(Color.TRANSPARENT)
        } else {
            italicActive = true
            italicButton?.setBackgroundColor(Color.LTGRAY)
        }
    }

    fun onUnderlineClicked(v: View) {
        richEditor.setUnderline()
        if (underlineActive) {
            underlineActive = false
            underlineButton?.setBackgroundColor(Color.TRANSPARENT)
        } else {
            underlineActive = true
            underlineButton?.setBackgroundColor(Color.LTGRAY)
        }
    }

    /**
     * Clears only the stored attachment and hides its name and delete button; the picker can then
     * be used again to choose another file.
     */
    fun onDeleteFileClicked(v: View) {
        selectedFile = null
        binding.fileName.visibility = View.GONE
        binding.deleteFile.visibility = View.GONE
    }
    //</editor-fold>

    private fun setupRichEditor() {
        richEditor = binding.richTextEditorReport
        richEditor.setEditorHeight(200)
        richEditor.setPadding(10, 10, 10, 10)
        richEditor.setPlaceholder("Commentaire...")
        // The buttons are looked up in the fragment's view, so this must run after onCreateView;
        // if an id is not found, the button stays null and gets no listener.
        boldButton = view?.findViewById(R.id.action_bold)
        italicButton = view?.findViewById(R.id.action_italic)
        underlineButton = view?.findViewById(R.id.action_underline)

        boldButton?.setOnClickListener { onBoldClicked(it) }
        italicButton?.setOnClickListener { onItalicClicked(it) }
        underlineButton?.setOnClickListener { onUnderlineClicked(it) }
    }

    private fun setupSatisfactionSpinners() {
        // Both spinners share one adapter over 0 to 10; the selected Integer is later sent as
        // text, so 7 becomes "7".
        val satisfactionValues = arrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10)
        val adapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_spinner_item,
            satisfactionValues
        )
        binding.projectSatisfaction.adapter = adapter
        binding.synchroneSatisfaction.adapter = adapter
    }

    private fun submitReport() {
        // Attached file is sent as "name||base64"
        val reportFile = selectedFile?.let { String.format("%s||%s", it.name, it.base64) } ?: ""

        // Every value is passed as a String: the editor content as HTML, and the ratings and
        // appointmentId converted with toString.
        val report = ReportToSent(
            file = reportFile,
            text = richEditor.html,
            projectSatisfaction = binding.projectSatisfaction.selectedItem.toString(),
            synchroneSatisfaction = binding.synchroneSatisfaction.selectedItem.toString(),
            appointmentId = appointmentId.toString()
        )

        contactActivity.addReport(report)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, returnIntent: Intent?) {
        super.onActivityResult(requestCode, resultCode, returnIntent)

        // 111 matches the request code used in openFilePicker; other results and cancelled picks
        // leave the current attachment unchanged.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            if (returnIntent != null) {
                val uri = returnIntent.data ?: return

                activity?.contentResolver?.query(uri, null, null, null, null)?.use { cursor ->
                    val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                    // Only the first row of the cursor is used.
                    cursor.moveToFirst()

                    // SIZE is read as text and parsed to Int. The file is kept only if it is at or
                    // under the limit; larger files are ignored without a message. A provider that
                    // does not know the size gives null, and the file is then taken as it is.
                    val fileSize = cursor.getString(sizeIndex)?.toInt() ?: 0
                    if (fileSize <= maxFileSizeBytes) {
                        val base64File = encodeFileToBase64(uri)
                        // An empty result, including the one returned when reading fails, leaves
                        // the previous attachment in place.
                        if (!base64File.isNullOrEmpty()) {
                            val fileName = cursor.getString(nameIndex)
                            selectedFile =
                                ReportFileInfo(name = fileName, base64 = base64File)
                            binding.fileName.visibility = View.VISIBLE
                            binding.deleteFile.visibility = View.VISIBLE
                            binding.fileName.text = fileName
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
    ): View? {
        // The binding is stored for every later handler, and its root becomes the fragment's view.
        binding = FragmentAddReportBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The cast fails unless the host is ContactActivity; the speed dial is hidden while this
        // form is shown.
        contactActivity = activity as ContactActivity
        contactActivity.hideFabSpeedDial()
        bindClickListeners()
        setupRichEditor()
        setupSatisfactionSpinners()
    }

    private fun openFilePicker() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "*/*"
            putExtra(Intent.EXTRA_MIME_TYPES, getSupportedMimeTypes())
        }
        // The result arrives in onActivityResult under request code 111.
        startActivityForResult(intent, 111)
    }

    /**
     * Reads the whole document into memory and encodes it with Base64.DEFAULT, which breaks the
     * output into lines. On IOException it shows a toast and returns an empty string, which the
     * caller treats as no file.
     */
    private fun encodeFileToBase64(uri: Uri): String? {
        try {
            val inputStream = activity?.contentResolver?.openInputStream(uri)
            val fileBytes = inputStream?.use { it.readBytes() }
            return Base64.encodeToString(fileBytes, Base64.DEFAULT)
        } catch (ioException: IOException) {
            Toast.makeText(
                context,
                getString(R.string.file_upload_failed_to_encode),
                Toast.LENGTH_LONG
            ).show()
            ioException.printStackTrace()
        }
        return ""
    }

    private fun getSupportedMimeTypes(): Array<String> {
        return arrayOf(
            "text/plain",
            "application/vnd.ms-powerpoint",
            "application/vnd.openxmlformats-officedocument.presentationml.presentation",
            "image/png",
            "image/jpeg",
            "application/msword",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "text/csv",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            "application/vnd.ms-excel",
            "application/vnd.oasis.opendocument.text",
            "application/vnd.oasis.opendocument.spreadsheet",
            "application/vnd.oasis.opendocument.presentation",
            "application/vnd.oasis.opendocument.image",
            "application/pdf"
        )
    }

    /**
     * Called from onViewCreated once binding is set.
     */
    private fun bindClickListeners() {
        binding.deleteFile.setOnClickListener { v -> onDeleteFileClicked(v) }
        binding.selectFileButton.setOnClickListener { v -> onSelectFileClicked(v) }
        binding.saveReport.setOnClickListener { v -> onSaveReportClicked(v) }
        binding.closeAddReport.setOnClickListener { v -> onCloseClicked(v) }
    }
}

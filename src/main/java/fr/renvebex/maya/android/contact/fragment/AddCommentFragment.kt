/*
 * Lets the user write a formatted comment for one contact and hands it to the hosting
 * ContactActivity. The contact is serialized into the fragment arguments by newInstance and read
 * back in onCreateView. onViewCreated then hides the activity's speed dial, wires the save and
 * close buttons and sets up the rich text editor with its bold, italic and underline toggles.
 * Saving builds a CommentItem keyed by the contact's id, fills it with the editor's HTML, passes
 * it to addComment and goes back, while an empty editor shows an error instead.
 */
package fr.renvebex.maya.android.contact.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import fr.renvebex.maya.android.R
import fr.renvebex.maya.android.contact.ContactActivity
import fr.renvebex.maya.android.data.contact.CommentItem
import fr.renvebex.maya.android.data.contact.Contact
import fr.renvebex.maya.android.databinding.FragmentAddCommentBinding
import jp.wasabeef.richeditor.RichEditor

class AddCommentFragment : Fragment() {
    companion object {
        /**
         * Creates the fragment with the contact under the "contact" argument key, which
         * onCreateView reads back with !! and a cast.
         */
        fun newInstance(contact: Contact): AddCommentFragment {
            return AddCommentFragment().apply {
                val bundle = Bundle()
                bundle.putSerializable("contact", contact)
                arguments = bundle
            }
        }
    }

    /**
     * Assigned in onViewCreated by casting activity, so hosting this fragment in any other
     * activity throws ClassCastException there.
     */
    private lateinit var contactActivity: ContactActivity
    private lateinit var localContact: Contact
    private lateinit var richEditor: RichEditor
    /**
     * Nullable because setupEditor finds them with findViewById; every use goes through ?., so a
     * missing button is simply skipped.
     */
    private var boldButton: ImageButton? = null
    private var italicButton: ImageButton? = null
    private var underlineButton: ImageButton? = null
    /**
     * Each formatting click toggles the editor style and flips the matching flag. The button
     * background is light grey when the flag is on and transparent when it is off.
     */
    private var boldActive: Boolean = false
    private var italicActive: Boolean = false
    private var underlineActive: Boolean = false

    private lateinit var binding: FragmentAddCommentBinding

    private fun onUnderlineClick(view: View) {
        this.richEditor.setUnderline()
        if (this.underlineActive) {
            this.underlineActive = false
            this.underlineButton?.setBackgroundColor(Color.TRANSPARENT)
        } else {
            this.underlineActive = true
            this.underlineButton?.setBackgroundColor(Color.LTGRAY)
        }
    }

    private fun onSaveClick(view: View) {
        val commentItem = createComment()
        // A null or zero-length html both count as no content; in that branch the CommentItem
        // built above is discarded and the error view is shown instead.
        if (this.richEditor.html == null || this.richEditor.html.length == 0) {
            binding.error.visibility = View.VISIBLE
            binding.error.text = getString(R.string.empty_text_value)
        } else {
            // The stored comment text is the editor's HTML markup, not plain text.
            commentItem.text = this.richEditor.html
            contactActivity.addComment(commentItem)
            // The comment is handed to the activity before going back, so the save completes
            // before the screen changes.
            contactActivity.onBackPressed()
        }
    }

    private fun onCloseClick(view: View) {
        contactActivity.onBackPressed()
    }

    private fun onBoldClick(view: View) {
        this.richEditor.setBold()
        if (this.boldActive) {
            this.boldActive = false
            this.boldButton?.setBackgroundColor(Color.TRANSPARENT)
        } else {
            this.boldActive = true
            this.boldButton?.setBackgroundColor(Color.LTGRAY)
        }
    }

    private fun onItalicClick(view: View) {
        this.richEditor.setItalic()
        if (this.italicActive) {
            this.italicActive = false
            this.italicButton?.setBackgroundColor(Color.TRANSPARENT)
        } else {
            this.italicActive = true
            this.italicButton?.setBackgroundColor(Color.LTGRAY)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAddCommentBinding.inflate(layoutInflater)
        val root: View = binding.root

        // The flag is set on the activity's window rather than the fragment's view, so it covers
        // the whole screen; this fragment does not clear it.
        requireActivity().window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        // Throws if the fragment was created without newInstance arguments or with a value that is
        // not a Contact.
        localContact = arguments!!.getSerializable("contact") as Contact

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        contactActivity = activity as ContactActivity
        contactActivity.hideFabSpeedDial()
        setClickListeners()
        this.setupEditor()
    }

    private fun createComment(): CommentItem {
        // The text starts empty and is filled by onSaveClick; the contact id is stored as its
        // toString form.
        return CommentItem("", this.localContact.id.toString())
    }

    private fun setClickListeners() {
        binding.saveComment.setOnClickListener(::onSaveClick)
        binding.closeAddComment.setOnClickListener(::onCloseClick)
    }

    private fun setupEditor() {
        // Looks up views through view, so it must run after onCreateView has returned the root;
        // the cast throws if the editor is not in the layout.
        this.richEditor = view?.findViewById<RichEditor>(R.id.rich_text_editor) as RichEditor

        // Set up editor options
        this.richEditor.setEditorHeight(200)
        this.richEditor.setPadding(10, 10, 10, 10)
        this.richEditor.setPlaceholder("Commentaire...")

        // The formatting buttons are looked up by id rather than through the binding, which is why
        // they are nullable.
        this.boldButton = view?.findViewById(R.id.action_bold)
        this.italicButton = view?.findViewById(R.id.action_italic)
        this.underlineButton = view?.findViewById(R.id.action_underline)

        this.boldButton?.setOnClickListener(::onBoldClick)
        this.italicButton?.setOnClickListener(::onItalicClick)
        this.underlineButton?.setOnClickListener(::onUnderlineClick)
    }
}

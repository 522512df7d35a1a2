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
import fr.renvebex.maya.android.databinding.FragmentModifyCommentBinding
import jp.wasabeef.richeditor.RichEditor

class ChangeCommentFragment : Fragment() {
    private lateinit var commentItem: CommentItem
    private lateinit var contactActivity : ContactActivity
    private lateinit var contact: Contact
    private lateinit var richEditor: RichEditor
    private var boldButton: ImageButton? = null
    private var italicButton: ImageButton? = null
    private var underlineButton: ImageButton? = null
    private var boldActive = false
    private var italicActive = false
    private var underlineActive = false
    private lateinit var binding: FragmentModifyCommentBinding

    companion object {
        fun newInstance(commentItem: CommentItem, contact: Contact): ChangeCommentFragment {
            val fragment = ChangeCommentFragment()
            val args = Bundle()
            args.putSerializable("comment", commentItem);
            args.putSerializable("contact", contact);
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        binding = FragmentModifyCommentBinding.inflate(layoutInflater)
        val view = binding.root
        // The flag is set on the host activity's window, so it blocks screenshots and screen
        // capture for that whole window, not only this fragment.
        requireActivity().window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        // Throws if the fragment was built without arguments; newInstance is what supplies the
        // contact and the comment, and the system gives them back to a fragment it re-creates.
        contact = arguments!!.getSerializable("contact") as Contact
        commentItem = arguments!!.getSerializable("comment") as CommentItem

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        contactActivity = activity as ContactActivity
        contactActivity.hideFabSpeedDial()
        bindSaveAndCloseButtons()
        setupEditorAndToolbar()
    }

    /**
     * The text is left empty and the id unset; onSaveClick fills both before the item is used.
     */
    private fun buildCommentItem(): CommentItem =
        CommentItem("", contact.id.toString())

    private fun bindSaveAndCloseButtons() {
        binding.saveComment.setOnClickListener { view -> onSaveClick(view) }
        binding.closeModifyComment.setOnClickListener { view -> onCloseClick(view) }
    }

    private fun setupEditorAndToolbar() {
        // The view is already attached because this runs from onViewCreated; the cast throws if
        // the layout lacks the editor.
        richEditor = view?.findViewById<RichEditor>(R.id.rich_text_editor) as RichEditor
        richEditor.setEditorHeight(200)
        richEditor.setPadding(10, 10, 10, 10)
        richEditor.setPlaceholder("Commentaire...")
        // The editor starts with the stored comment HTML.
        richEditor.html = commentItem.text

        boldButton = view?.findViewById<ImageButton>(R.id.action_bold)
        italicButton = view?.findViewById<ImageButton>(R.id.action_italic)
        underlineButton = view?.findViewById<ImageButton>(R.id.action_underline)

        boldButton?.setOnClickListener { view -> onBoldClick(view) }
        view?.findViewById<View>(R.id.action_italic)?.setOnClickListener { view -> onItalicClick(view) }
        view?.findViewById<View>(R.id.action_underline)?.setOnClickListener { view -> onUnderlineClick(view) }
    }

    private fun onItalicClick(view: View) {
        richEditor.setItalic()
        if (italicActive) {
            italicActive = false
            italicButton?.setBackgroundColor(Color.TRANSPARENT)
        } else {
            italicActive = true
            italicButton?.setBackgroundColor(Color.LTGRAY)
        }
    }

    private fun onBoldClick(view: View) {
        // The flag flips on every click, so the highlight follows click count, not the formatting
        // at the cursor.
        richEditor.setBold()
        if (boldActive) {
            boldActive = false
            boldButton?.setBackgroundColor(Color.TRANSPARENT)
        } else {
            boldActive = true
            boldButton?.setBackgroundColor(Color.LTGRAY)
        }
    }

    private fun onCloseClick(view: View) {
        contactActivity.onBackPressed()
    }

    private fun onSaveClick(view: View) {
        val commentItem = buildCommentItem()

        // An empty editor shows the error and keeps the fragment open; nothing is sent to the
        // activity.
        if (!richEditor.html.isNullOrEmpty()) {
            // Copying the existing id lets modifyComment replace this comment rather than add a
            // new one.
            commentItem.id = this.commentItem.id
            commentItem.text = richEditor.html
            contactActivity.modifyComment(commentItem)
            contactActivity.onBackPressed()
        } else {
            binding.error.visibility = View.VISIBLE
            binding.error.text = getString(R.string.empty_text_value)
        }
    }

    private fun onUnderlineClick(view: View) {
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

package fr.renvebex.maya.android.contact.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import fr.renvebex.maya.android.contact.ContactActivity
import fr.renvebex.maya.android.data.HistoryItem
import fr.renvebex.maya.android.data.contact.AppointmentItem
import fr.renvebex.maya.android.data.contact.CommentItem
import fr.renvebex.maya.android.databinding.AlertActionModificationOrDeletionBinding

/**
 * Dialog summoned when the action button of any HistoryItem is clicked.
 * Its content is created with a Contact Activity and with the selected HistoryItem item.
 * Will propagate changes to the Contact Activity.
 */
class HistoryModificationOrDeletion(private val contactActivity: ContactActivity, val item: HistoryItem) : DialogFragment(){

    private lateinit var binding: AlertActionModificationOrDeletionBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AlertActionModificationOrDeletionBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val width = (resources.displayMetrics.widthPixels * 0.85).toInt()
        // 85% of the screen width, e.g. 720 px gives 612 px, with the height wrapping the content.
        dialog!!.window?.setLayout(width, ConstraintLayout.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Comments dismissal not permitted
        if(item is CommentItem) binding.deletionHistoryButton.visibility = View.GONE
        // The deletion listener is set even when the button is hidden, but a gone view cannot be
        // clicked.
        binding.modificationHistoryButton.setOnClickListener { onModificationClicked(it) }
        binding.deletionHistoryButton.setOnClickListener { onDeletionClicked(it) }
    }

    /**
     * Opens the correct edit fragment when clicking on the modification button
     * @param [item]: historyItem to be changed
     */
    fun openChangeFragment(item: HistoryItem){
        // Any other HistoryItem type opens nothing, yet onModificationClicked still dismisses the
        // dialog.
        if(item is AppointmentItem){
            contactActivity.displayAppointmentChangeFragment(item)
        } else if (item is CommentItem){
            contactActivity.displayCommentChangeFragment(item)
        }
    }

    /**
     * Removes relevant historyItem from its contact
     * @param [item]
     */
    fun removeItem(item: HistoryItem){
        // Only appointments are deleted. For any other type this does nothing.
        if(item is AppointmentItem){
            this.contactActivity.presenter.deleteAppointment(item, this.contactActivity)
        }
    }

    /**
     * Receives a deletion request, removes relevant item from activity
     */
    fun onDeletionClicked(view: View?) {
        removeItem(this.item)
        // Dismissed after the request, whether or not removeItem acted on the item.
        dismiss()
    }

    /**
     * Receives a modification request, switches to appropriate change fragment
     */
    fun onModificationClicked(view: View?) {
        openChangeFragment(this.item)
        dismiss()
    }
}

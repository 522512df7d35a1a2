package fr.renvebex.maya.android.contact.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import fr.renvebex.maya.android.contact.ContactActivity
import fr.renvebex.maya.android.data.contact.ReminderItem
import fr.renvebex.maya.android.databinding.AlertActionModificationReminderBinding

/**
 * Dialog listening to the modification button of a reminder.
 * Its content is created with a Contact Activity and with the selected ReminderItem.
 * Only bindable to ReminderItem.
 */
class HistoryModificationReminder(private val contactActivity: ContactActivity, private val reminderItem: ReminderItem) : DialogFragment(){

    private lateinit var binding: AlertActionModificationReminderBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AlertActionModificationReminderBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // 85% of the screen width, e.g. 1440 px gives 1224 px. toInt drops any fraction.
        val width = (resources.displayMetrics.widthPixels * 0.85).toInt()
        // dialog is non-null only while the fragment is shown as a dialog, and the !! throws
        // otherwise.
        dialog!!.window?.setLayout(width, ConstraintLayout.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Modification is the only action offered for a reminder.
        binding.modificationHistoryButton.setOnClickListener { onModificationClicked(it) }
    }

    /**
     * Opens the correct edit fragment when clicking on the modification button
     * @param [reminder]: ReminderItem to be changed
     */
    fun openReminderChange(reminder: ReminderItem){
            contactActivity.displayReminderChangeFragment(reminder)
    }

    /**
     * Receives a modification request, switches to appropriate change fragment
     */
    fun onModificationClicked(view: View?) {
        openReminderChange(this.reminderItem)
        // Closed after asking the activity for the reminder change fragment, so this dialog does
        // not remain open.
        dismiss()
    }
}

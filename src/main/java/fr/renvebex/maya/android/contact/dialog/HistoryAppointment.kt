package fr.renvebex.maya.android.contact.dialog

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import fr.renvebex.maya.android.contact.ContactActivity
import fr.renvebex.maya.android.data.contact.AppointmentItem
import fr.renvebex.maya.android.databinding.AlertActionHistoryAppointmentBinding

/**
 * Dialog summoned when an Appointment action button is clicked.
 * Its content is created with a Contact Activity and with the selected Appointment item.
 * Enables to modify, delete or report about an appointment.
 */
class HistoryAppointment(private val contactActivity: ContactActivity, var item: AppointmentItem) : DialogFragment(){

    private lateinit var binding: AlertActionHistoryAppointmentBinding
    /**
     * Captured from the constructor item. Reassigning item later does not change it, so the join
     * button and its URL follow the item first passed in.
     */
    private var appointment = item

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AlertActionHistoryAppointmentBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The dialog spans 85% of the screen width, e.g. a 1080 px wide screen gives 918 px, and
        // its height wraps the content.
        val width = (resources.displayMetrics.widthPixels * 0.85).toInt()
        // The dialog window exists once the dialog is started. dialog is null if the fragment is
        // not shown as a dialog, and the !! throws then.
        dialog!!.window?.setLayout(width, ConstraintLayout.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If there is no meeting url, make the join button unreachable
        if(appointment.meetingUrl == null || appointment.meetingUrl == ""){
            binding.joinMeetingHistoryAppointmentButton.visibility = View.GONE
        } else {
            Log.wtf("test",appointment.meetingUrl)
            binding.joinMeetingHistoryAppointmentButton.setOnClickListener { onJoinMeetingClicked(it) }
        }
        binding.modificationHistoryAppointmentButton.setOnClickListener { onModificationClicked(it) }
        binding.deletionHistoryAppointmentButton.setOnClickListener { onDeletionClicked(it) }
        binding.deletionHistoryAppointmentReportButton.setOnClickListener { onReportClicked(it) }
    }

    /**
     * Opens the appointment change fragment with this appointment from this contact
     * @param [item] : appointment to be changed
     */
    fun openAppointmentChange(item: AppointmentItem){
        contactActivity.displayAppointmentChangeFragment(item)
    }

    /**
     * Calls for appointment deletion
     * @param [item] : appointment to be deleted
     */
    fun removeAppointment(item: AppointmentItem) {
        this.contactActivity.presenter.deleteAppointment(item, this.contactActivity)
    }

    /**
     * Opens the appointment report fragment
     * @param [item] : appointment that we want to report about
     */
    fun openAddReport(item: AppointmentItem){
        contactActivity.displayAddReport(item)
    }

    /**
     * Calls for appointment report fragment
     */
    fun onReportClicked(view: View) {
        openAddReport(this.item)
        dismiss()
    }

    fun onJoinMeetingClicked(view: View) {
        val intent = Intent(Intent.ACTION_VIEW)
        // Only reachable when meetingUrl is neither null nor empty. When no installed app can
        // view the URL, nothing opens. This dialog is not dismissed here, so it is still open on
        // return.
        intent.data = Uri.parse(appointment.meetingUrl)
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Log.wtf("join_meeting", "No app opens ${appointment.meetingUrl}")
        }
    }

    fun onModificationClicked(view: View?) {
        openAppointmentChange(this.item)
        dismiss()
    }

    fun onDeletionClicked(view: View?) {
        removeAppointment(this.item)
        dismiss()
    }
}

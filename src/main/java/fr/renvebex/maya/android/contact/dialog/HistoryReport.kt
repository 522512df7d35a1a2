package fr.renvebex.maya.android.contact.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import fr.renvebex.maya.android.contact.ContactActivity
import fr.renvebex.maya.android.data.contact.ReportItem
import fr.renvebex.maya.android.databinding.AlertActionHistoryReportBinding

/**
 * Dialog summoned when a Report action button is clicked.
 * Its content is created with a Contact Activity and with the selected ReportItem item.
 * Only enables to modify the Report content by switching to the Modify Report Fragment.
 */
class HistoryReport(private val contactActivity: ContactActivity, val item: ReportItem) : DialogFragment(){

    private lateinit var binding: AlertActionHistoryReportBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AlertActionHistoryReportBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // 85% of the screen width, e.g. 1000 px gives 850 px.
        val width = (resources.displayMetrics.widthPixels * 0.85).toInt()
        // Applied in onStart, once the dialog window exists. The !! throws if the fragment is not
        // shown as a dialog.
        dialog!!.window?.setLayout(width, ConstraintLayout.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Modifying is the only action here, and a report has no deletion button.
        binding.historyReportModificationButton.setOnClickListener { onModificationClicked(it) }
    }

    /**
     * Opens the report modification fragment with this report
     * @param [item] : report to be changed
     */
    fun openModifyReport(item: ReportItem){
        contactActivity.displayModifyReport(item)
    }

    /**
     * Receives a modification request, switches to appropriate change fragment
     */
    fun onModificationClicked(view: View?) {
        openModifyReport(this.item)
        // Dismissed right after the activity is asked for the modify report fragment, so this
        // dialog does not stay open.
        dismiss()
    }
}

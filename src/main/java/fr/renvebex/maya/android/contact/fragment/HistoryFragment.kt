/*
 * Shows a contact's history in a list split into an upcoming part and a past part. newInstance
 * packs the contact, users, history and consultants into the arguments. onCreateView inflates the
 * layout, marks the window secure and copies those arguments into the fragment's lists.
 * onViewCreated then builds the filtered list and its adapter, so loadArguments must run before
 * setupRecyclerView. The adapter's listener sends edit taps to a dialog chosen by item type and
 * load taps to the activity's file loader.
 */
package fr.renvebex.maya.android.contact.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import fr.renvebex.maya.android.R
import fr.renvebex.maya.android.contact.ContactActivity
import fr.renvebex.maya.android.contact.adapter.HistoryAdapter
import fr.renvebex.maya.android.contact.adapter.HistoryAdapterListener
import fr.renvebex.maya.android.contact.dialog.HistoryAppointment
import fr.renvebex.maya.android.contact.dialog.HistoryModificationOrDeletion
import fr.renvebex.maya.android.contact.dialog.HistoryModificationReminder
import fr.renvebex.maya.android.contact.dialog.HistoryReport
import fr.renvebex.maya.android.data.HistoryItem
import fr.renvebex.maya.android.data.User
import fr.renvebex.maya.android.data.contact.AppointmentItem
import fr.renvebex.maya.android.data.contact.CommentItem
import fr.renvebex.maya.android.data.contact.Consultant
import fr.renvebex.maya.android.data.contact.Contact
import fr.renvebex.maya.android.data.contact.EventItem
import fr.renvebex.maya.android.data.contact.ReminderItem
import fr.renvebex.maya.android.data.contact.ReportItem
import fr.renvebex.maya.android.databinding.FragmentHistoryBinding
import fr.renvebex.maya.android.utils.getDateWithHour
import fr.renvebex.maya.android.utils.recyclerview.MarginItemDecoration
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.properties.Delegates

class HistoryFragment : Fragment() {

    lateinit var contactActivity: ContactActivity
    lateinit var localContact: Contact
    lateinit var localContext: Context
    /**
     * Makes sure only one past header is ever inserted; loadArguments resets it so a reload can
     * insert it again.
     */
    var terminatedHeaderAdded = false
    /**
     * Position of the past header in the filtered list; the notNull delegate throws if this is
     * read before any past item has been found.
     */
    var terminatedIndex by Delegates.notNull<Int>()

    private var layoutManager: RecyclerView.LayoutManager? = null
    private var adapter: HistoryAdapter? = null
    lateinit var binding: FragmentHistoryBinding

    var users = arrayListOf<User>()
    var history = arrayListOf<HistoryItem>()
    var consultants = arrayListOf<Consultant>()

    companion object {
        fun newInstance(
            contact: Contact,
            users: ArrayList<User>,
            historyList: ArrayList<HistoryItem>,
            distantConsultant: ArrayList<Consultant>
        ) =
            HistoryFragment().apply {
                // These keys must match the ones read back in loadArguments.
                arguments = Bundle().apply {
                    putSerializable("contact", contact)
                    putSerializable("users", users)
                    putSerializable("history", historyList)
                    putSerializable("consultants", distantConsultant)
                }
            }
    }

    private fun loadArguments() {
        // Throws if the fragment is not attached; it is only called from onCreateView, where a
        // context exists.
        localContext = context!!
        arguments!!.apply {
            localContact = getSerializable("contact") as Contact
            history.clear()
            terminatedHeaderAdded = false
            // The "to come" title goes at index 0, so upcoming items follow it and
            // setupRecyclerView's index 1 is the first real item.
            history.add(
                0,
                TextTitle(
                    getString(R.string.history_text_title_to_come),
                    false
                )
            )
            history.addAll(getSerializable("history") as ArrayList<HistoryItem>)
            consultants.clear()
            consultants.addAll(getSerializable("consultants") as ArrayList<Consultant>)
            users.clear()
            users.addAll(getSerializable("users") as ArrayList<User>)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentHistoryBinding.inflate(layoutInflater)
        val root = binding.root

        // Sets FLAG_SECURE on the whole activity window, which blocks screenshots while the flag
        // stays set; this fragment never clears it.
        requireActivity().window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        loadArguments()
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Throws ClassCastException unless the host is a ContactActivity; the dialogs and file
        // loading below need that activity.
        contactActivity = this.activity as ContactActivity
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        // The same manager is also passed to the adapter.
        val manager = LinearLayoutManager(context)
        layoutManager = manager
        binding.historyRecyclerView.layoutManager = manager

        // Drops duplicates and inserts the "terminated" header before the first past item
        val filteredHistory = arrayListOf<HistoryItem>()
        val iterator = history.iterator()

        // Counts positions in the source history, including items skipped as duplicates. If the
        // first real item (index 1) is already past, there are no upcoming items, so a "no event
        // to come" row is placed at position 1 and the header moves to position 2.
        var index = 0
        while (iterator.hasNext()) {
            val item = iterator.next()
            // Uses equals, so a later equal item is dropped and the first occurrence keeps its
            // place.
            if (item !in filteredHistory) {
                // Only the first past item triggers the header; every later item goes below it,
                // whatever its date.
                if (!terminatedHeaderAdded && isTerminated(item)) {
                    terminatedHeaderAdded = true
                    var terminatedPosition = index
                    if (terminatedPosition == 1) {
                        filteredHistory.add(
                            TextDetail(
                                getString(R.string.history_text_title_no_event_to_come),
                                true
                            )
                        )
                        terminatedPosition++
                    }
                    terminatedIndex = terminatedPosition
                    filteredHistory.add(
                        TextTitle(getString(R.string.history_text_title_terminated), true)
                    )
                }
                filteredHistory.add(item)
            }
            index++
        }
        // The list is replaced rather than edited in place, and the adapter is given this filtered
        // list.
        history = filteredHistory

        binding.historyRecyclerView.addItemDecoration(MarginItemDecoration())
        adapter = HistoryAdapter(
            history,
            localContext,
            users,
            historyAdapterListener = object : HistoryAdapterListener {
                // Picks a dialog by the item's runtime type. Types not matched here, such as
                // EventItem or the text rows, do nothing on edit.
                override fun onEdit(historyItem: HistoryItem) {
                    if (historyItem is CommentItem) {
                        // fragmentManager is null once the fragment is detached, and then no
                        // dialog is shown.
                        fragmentManager?.let {
                            HistoryModificationOrDeletion(contactActivity, historyItem).show(
                                it, "chooseDialog"
                            )
                        }
                    } else if (historyItem is ReportItem) {
                        fragmentManager?.let {
                            HistoryReport(contactActivity, historyItem).show(
                                it, "chooseDialog"
                            )
                        }
                    } else if (historyItem is AppointmentItem) {
                        fragmentManager?.let {
                            HistoryAppointment(contactActivity, historyItem).show(
                                it, "chooseDialog"
                            )
                        }
                    } else if (historyItem is ReminderItem) {
                        fragmentManager?.let {
                            HistoryModificationReminder(contactActivity, historyItem).show(
                                it, "chooseDialog"
                            )
                        }
                    } else if (historyItem is CommentItem) {
                        contactActivity.displayCommentChangeFragment(historyItem)
                    }
                }

                // Passes only the last path segment of the file URL to loadReportFile, so
                // "a/b/report.pdf" becomes "report.pdf". Nothing happens when the file or its URL
                // is null, or for any other item type.
                override fun onLoad(historyItem: HistoryItem) {
                    if (historyItem is ReportItem) {
                        historyItem.reportFile?.let {
                            it.url?.let { url ->
                                contactActivity.loadReportFile(
                                    url.substringAfterLast(
                                        "/"
                                    )
                                )
                            }
                        }
                    } else if (historyItem is AppointmentItem) {
                        historyItem.appointmentFile?.let {
                            it.url?.let { url ->
                                contactActivity.loadReportFile(
                                    url.substringAfterLast(
                                        "/"
                                    )
                                )
                            }
                        }
                    }
                }
            },
            consultants,
            manager
        )
        binding.historyRecyclerView.adapter = adapter
    }

    /**
     * Decides whether an item is in the past by comparing strings. Each item's timestamp is parsed
     * and formatted again in the same pattern, then compared as text with getDateWithHour(). That
     * text order matches time order only when both strings share the same zero-padded, year-first
     * layout. parse throws ParseException on text that does not match the pattern.
     */
    private fun isTerminated(item: HistoryItem): Boolean {
        val inputDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.FRANCE)
        val outputDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.FRANCE)

        val date = getDateWithHour()

        // EventItem uses >=, so an event at exactly the current second counts as past, while other
        // types must be strictly earlier. Text rows and any other type never count as past.
        return when (item) {
            is CommentItem ->
                date > outputDateFormat.format(
                    inputDateFormat.parse(
                        item.createdAt
                    )
                )
            is AppointmentItem ->
                date > outputDateFormat.format(
                    inputDateFormat.parse(
                        item.dateAt
                    )
                )
            is ReminderItem ->
                date > outputDateFormat.format(
                    inputDateFormat.parse(
                        item.dateAt
                    )
                )
            is EventItem ->
                date >= outputDateFormat.format(
                    inputDateFormat.parse(
                        item.dateAt
                    )
                )
            else -> false
        }
    }
}

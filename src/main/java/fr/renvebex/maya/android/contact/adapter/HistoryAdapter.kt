/*
 * Builds the contact history list by mapping each HistoryItem subtype to a numeric view type and a
 * matching holder. Comments, appointments, reminders and events are drawn inside a HistoryCell
 * that takes a front view and an optional back view. Text titles and details use inflated layouts
 * with plain text views. onBindViewHolder dispatches on the item's class and casts the holder,
 * relying on getItemViewType and onCreateViewHolder using the same numbers. Taps on editable cells
 * are forwarded to historyAdapterListener.
 */
package fr.renvebex.maya.android.contact.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import fr.renvebex.maya.android.R
import fr.renvebex.maya.android.contact.cell.AppointmentCell
import fr.renvebex.maya.android.contact.cell.CommentCell
import fr.renvebex.maya.android.contact.cell.EventCell
import fr.renvebex.maya.android.contact.cell.HistoryCell
import fr.renvebex.maya.android.contact.cell.HistoryCellEventListener
import fr.renvebex.maya.android.contact.cell.ReminderCell
import fr.renvebex.maya.android.contact.cell.ReportCell
import fr.renvebex.maya.android.contact.fragment.TextDetail
import fr.renvebex.maya.android.contact.fragment.TextTitle
import fr.renvebex.maya.android.data.HistoryItem
import fr.renvebex.maya.android.data.User
import fr.renvebex.maya.android.data.contact.AppointmentItem
import fr.renvebex.maya.android.data.contact.CommentItem
import fr.renvebex.maya.android.data.contact.Consultant
import fr.renvebex.maya.android.data.contact.EventItem
import fr.renvebex.maya.android.data.contact.ReminderItem
import fr.renvebex.maya.android.data.contact.ReportItem
import fr.renvebex.maya.android.databinding.ItemHistoryDefaultBinding
import fr.renvebex.maya.android.databinding.ItemHistoryTextDetailListBinding
import fr.renvebex.maya.android.databinding.ItemHistoryTextListBinding

class HistoryAdapter(
    var items: ArrayList<HistoryItem>,
    val context: Context,
    var usersList: List<User>?,
    private val historyAdapterListener: HistoryAdapterListener,
    private val consultants: ArrayList<Consultant>,
    val linearLayoutManager: RecyclerView.LayoutManager? = null
) : RecyclerView.Adapter<HistoryViewHolder>() {
    /**
     * These keep only the last inflated binding of each kind; each holder keeps the views it
     * needs.
     */
    private lateinit var textListBinding : ItemHistoryTextListBinding
    private lateinit var textDetailListBinding : ItemHistoryTextDetailListBinding
    private lateinit var defaultBinding : ItemHistoryDefaultBinding

    /**
     * Fills an appointment cell: resolves consultantName, builds an optional report for the back
     * side, and wires edit and URL taps.
     */
    private fun bindAppointment(holder: HistoryViewHolder, item: AppointmentItem) {
        var report: ReportItem? = null
        val reportObject = item.reportObject
        // Writes the full name onto the item itself; if several consultants share the matricule
        // the last one wins, and with no match the name is left unchanged.
        for (consultant in consultants) {
            if (consultant.matricule == item.consultantMatricule) {
                item.consultantName = "${consultant.firstname} ${consultant.lastname}"
            }
        }
        // The report copies the stored report fields and adds the appointment's two satisfaction
        // values and its id, so the back cell can show them together.
        if (reportObject != null)
            report = ReportItem(
                reportObject.id,
                reportObject.text,
                reportObject.file,
                reportObject.contact,
                reportObject.createdAt,
                reportObject.updatedAt,
                reportObject.createdBy,
                reportObject.reportFile,
                item.projectSatisfaction,
                item.synchroneSatisfaction,
                item.id
            )
        (holder.itemView as HistoryCell).setFrontAndBackView(
            AppointmentCell(context).also {
                it.bind(item)
            },
            report?.let {
                ReportCell(context).also { reportCell ->
                    reportCell.bind(it)
                }
            }
        )

        (holder.itemView as HistoryCell).setOnEventListener(
            object : HistoryCellEventListener {
                override fun onClickContentCell(historyItem: HistoryItem) {
                    historyAdapterListener.onEdit(historyItem)
                }

                // Only appointment cells forward URL taps; the comment and reminder listeners
                // ignore them.
                override fun onClickLoadUrl(historyItem: HistoryItem) {
                    historyAdapterListener.onLoad(historyItem)
                }
            }
        )
    }

    /**
     * Comment cells get a front view only and forward content taps to onEdit.
     */
    private fun bindComment(holder: HistoryViewHolder, item: CommentItem) {
        (holder.itemView as HistoryCell).setFrontAndBackView(
            CommentCell(context).also {
                it.bind(item)
            }
        )
        (holder.itemView as HistoryCell).setOnEventListener(
            object : HistoryCellEventListener {
                override fun onClickContentCell(historyItem: HistoryItem) {
                    historyAdapterListener.onEdit(historyItem)
                }

                override fun onClickLoadUrl(historyItem: HistoryItem) {}
            }
        )
    }

    /**
     * Event cells get no listener here, so this method sends nothing to historyAdapterListener.
     */
    private fun bindEvent(holder: HistoryViewHolder, item: EventItem) {
        (holder.itemView as HistoryCell).setFrontAndBackView(
            EventCell(context).also {
                it.bind(item)
            }
        )
    }

    private fun bindReminder(holder: HistoryViewHolder, item: ReminderItem) {
        (holder.itemView as HistoryCell).setFrontAndBackView(
            ReminderCell(context).also {
                it.bind(item)
            }
        )

        (holder.itemView as HistoryCell).setOnEventListener(
            object : HistoryCellEventListener {
                override fun onClickContentCell(historyItem: HistoryItem) {
                    historyAdapterListener.onEdit(historyItem)
                }

                override fun onClickLoadUrl(historyItem: HistoryItem) {}
            }
        )
    }

    /**
     * The cast holds because TextDetail items get view type 6, which creates a
     * TextDetailViewHolder.
     */
    private fun bindTextDetail(holder: HistoryViewHolder, detail: TextDetail) {
        (holder as TextDetailViewHolder).textDetail.text = detail.name
    }

    private fun bindTextTitle(holder: HistoryViewHolder, title: TextTitle){
        (holder as TextViewHolder).textTitle.text = title.name
        // Terminated titles use the wolf colour and others cyan; both branches set a colour, so a
        // reused holder never keeps the previous row's colour.
        if (title.isTerminated){
            holder.textTitle.setTextColor(context.getColor(R.color.template_wolf))
        }else{
            holder.textTitle.setTextColor(context.getColor(R.color.template_cyan))
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * These numbers must match the cases in onCreateViewHolder; any other subtype gets 0 and the
     * default layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is CommentItem -> 1
            is AppointmentItem -> 2
            is ReminderItem -> 3
            is EventItem -> 4
            is TextTitle -> 5
            is TextDetail -> 6
            else -> 0
        }

    }

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        // Items of any other subtype match no branch and are shown unbound in the default layout.
        when (val item = items[position]) {
            is CommentItem -> bindComment(holder, item)
            is AppointmentItem -> bindAppointment(holder, item)
            is ReminderItem -> bindReminder(holder, item)
            is TextTitle -> bindTextTitle(holder, item)
            is EventItem -> bindEvent(holder, item)
            is TextDetail -> bindTextDetail(holder, item)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        return when (viewType) {
            1 -> CommentViewHolder(HistoryCell(context))
            // Only appointment cells receive the optional layout manager.
            2 -> AppointmentViewHolder(HistoryCell(context, linearLayoutManager))
            3 -> ReminderViewHolder(HistoryCell(context))
            4 -> EventViewHolder(HistoryCell(context))
            5 -> {
                textListBinding =
                    ItemHistoryTextListBinding.inflate(LayoutInflater.from(context), parent, false)
                TextViewHolder(textListBinding)
            }
            6 -> {
                textDetailListBinding =
                    ItemHistoryTextDetailListBinding.inflate(LayoutInflater.from(context), parent, false)
                TextDetailViewHolder(textDetailListBinding)
            }
            else -> {
                // View type 0 inflates the default layout and wraps it in the base holder.
                defaultBinding =
                    ItemHistoryDefaultBinding.inflate(LayoutInflater.from(context), parent, false)
                HistoryViewHolder(defaultBinding.root)
            }
        }
    }
}

/*
 * Displays one ReportItem as a history cell: each of the three constructors inflates the same
 * layout, fixes the layout params and looks up the child views, and bind then fills them from the
 * item and wires the click handlers. bind delegates to the parent first, then greys out the icon
 * container when isTerminated finds the item's createdAt is earlier than the current date string.
 * Clicks on the modification button and the file icon are forwarded to the inherited
 * eventListener. The file icon is disabled on tap and turned back on by a coroutine on the main
 * thread one second later.
 */
package fr.renvebex.maya.android.contact.cell

import android.annotation.SuppressLint
import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat

import fr.renvebex.maya.android.R
import fr.renvebex.maya.android.data.HistoryItem
import fr.renvebex.maya.android.data.contact.ReportItem
import fr.renvebex.maya.android.utils.getDateWithHour

import java.text.SimpleDateFormat
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ReportCell : HistoryContentCell {
    lateinit var description: TextView
    lateinit var fileIcon: ImageView
    lateinit var projectSatisfaction: TextView
    lateinit var synchroneSatisfaction: TextView
    lateinit var appointmentDate: TextView
    lateinit var appointmentHours: TextView
    lateinit var modificationButton: ImageView

    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.item_history_report, this)
        // A height of 0 in ConstraintLayout params means the height comes from the constraints
        // rather than from the content, while the width fills the parent.
        setLayoutParams(ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            0))

        // iconContainer is inherited from HistoryContentCell and is assigned here so the parent
        // class can use the view from this layout.
        iconContainer = findViewById<FrameLayout>(R.id.icon_container)
        description = findViewById<TextView>(R.id.report_description)
        fileIcon = findViewById<ImageView>(R.id.report_file_icon)
        projectSatisfaction = findViewById<TextView>(R.id.report_satisfaction_project_figure)
        synchroneSatisfaction = findViewById<TextView>(R.id.report_satisfaction_synchrone_figure)
        appointmentDate = findViewById<TextView>(R.id.appointment_target_date)
        appointmentHours = findViewById<TextView>(R.id.appointment_target_hours)
        modificationButton = findViewById<ImageView>(R.id.report_modification_button)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.item_history_report, this)
        setLayoutParams(ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            0))

        iconContainer = findViewById<FrameLayout>(R.id.icon_container)
        description = findViewById<TextView>(R.id.report_description)
        fileIcon = findViewById<ImageView>(R.id.report_file_icon)
        projectSatisfaction = findViewById<TextView>(R.id.report_satisfaction_project_figure)
        synchroneSatisfaction = findViewById<TextView>(R.id.report_satisfaction_synchrone_figure)
        appointmentDate = findViewById<TextView>(R.id.appointment_target_date)
        appointmentHours = findViewById<TextView>(R.id.appointment_target_hours)
        modificationButton = findViewById<ImageView>(R.id.report_modification_button)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        View.inflate(context, R.layout.item_history_report, this)
        setLayoutParams(ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            0))

        iconContainer = findViewById<FrameLayout>(R.id.icon_container)
        description = findViewById<TextView>(R.id.report_description)
        fileIcon = findViewById<ImageView>(R.id.report_file_icon)
        projectSatisfaction = findViewById<TextView>(R.id.report_satisfaction_project_figure)
        synchroneSatisfaction = findViewById<TextView>(R.id.report_satisfaction_synchrone_figure)
        appointmentDate = findViewById<TextView>(R.id.appointment_target_date)
        appointmentHours = findViewById<TextView>(R.id.appointment_target_hours)
        modificationButton = findViewById<ImageView>(R.id.report_modification_button)
    }

    @SuppressLint("SetTextI18n")
    override fun bind(historyItem: HistoryItem) {
        super.bind(historyItem)

        // The cast throws ClassCastException if the cell is bound to any HistoryItem other than a
        // ReportItem.
        val report = historyItem as ReportItem

        // The background is only set when the item is terminated; otherwise this method leaves it
        // as it is.
        if (isTerminated(historyItem)) {
            iconContainer.background = AppCompatResources.getDrawable(context, R.color.template_wolf)
        }

        // FROM_HTML_MODE_LEGACY renders the report's HTML markup as styled spans instead of
        // showing raw tags.
        description.text = Html.fromHtml(report.text, Html.FROM_HTML_MODE_LEGACY)
        // Each score is shown out of ten; for example, a value of 7 is shown as "7/10".
        projectSatisfaction.text = "${report.projectSatisfaction}/10"
        synchroneSatisfaction.text = "${report.synchroneSatisfaction}/10"

        // The explicit null check on name lets the following double-bang accesses go through
        // without a NullPointerException.
        if (report.reportFile?.name != null) {
            val filename = report.reportFile!!.name!!

            // substringAfterLast returns the whole name when there is no dot, so "report" yields
            // "report", which matches no icon. A name ending in a dot yields an empty string,
            // which the next check skips.
            val extension = filename.substringAfterLast(".")
            if (extension.isNotEmpty()) {
                // These four checks are independent, and their extension sets do not overlap, so
                // at most one icon is set. Matching is case-sensitive, so "PDF" leaves the current
                // icon unchanged.
                when (extension) {
                    "xls", "xlsb", "xlsm", "xlsx", "xltx" -> {
                        fileIcon.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_file_excel, null))
                    }
                }
                when (extension) {
                    "doc", "dot", "docm", "docx" -> {
                        fileIcon.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_file_word, null))
                    }
                }
                when (extension) {
                    "ppt", "pptm", "pptx" -> {
                        fileIcon.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_file_powerpoint_light, null))
                    }
                }
                when (extension) {
                    "pdf" -> {
                        fileIcon.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_file_pdf, null))
                    }
                }
            }
        }

        // createdAt is expected in the yyyy-MM-dd'T'HH:mm:ss shape. Characters 0 to 9 give the
        // date, and characters 11 to 15 give hours and minutes, skipping the 'T' at index 10. A
        // shorter string throws StringIndexOutOfBoundsException, and a null one throws
        // NullPointerException.
        appointmentDate.text = report.createdAt!!.substring(0, 10)
        appointmentHours.text = report.createdAt!!.substring(11, 16)

        // The listeners are reassigned on every bind, so a reused cell always acts on its latest
        // item.
        modificationButton.setOnClickListener { this.onModificationClick(it) }
        fileIcon.setOnClickListener { this.onFileIconClick(it) }
    }

    override fun isTerminated(historyItem: HistoryItem): Boolean {
        val report = historyItem as ReportItem

        val today = getDateWithHour()

        // parse reads from the start of the string and ignores trailing text such as fractions or
        // a zone. Formatting the result again rewrites the value into the exact zero-padded
        // pattern.
        val createdAtAsDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.FRANCE).parse(report.createdAt)
        val createdAtToString = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.FRANCE).format(createdAtAsDate)

        // This is a lexicographic string comparison. It matches chronological order only when
        // getDateWithHour returns the same zero-padded pattern.
        return today > createdAtToString
    }

    /**
     * Nothing happens if no item has been bound yet.
     */
    private fun onModificationClick(view: View) {
        historyItem?.let {
            eventListener?.onClickContentCell(it)
        }
    }

    private fun onFileIconClick(view: View) {
        historyItem?.let {
            // Clickability is turned off before the event is sent, so further taps during the next
            // second are ignored.
            fileIcon.isClickable = false
            eventListener?.onClickLoadUrl(it)

            // The coroutine runs on Dispatchers.Main because it changes a view property.
            GlobalScope.launch(Dispatchers.Main) {
                reenableFileIcon()
            }
        }
    }

    // Makes the file icon clickable again after one second, preventing repeated clicks
    suspend fun reenableFileIcon() {
        delay(1000)
        fileIcon.isClickable = true
    }
}

/*
 * Binds one appointment entry of a contact history list to an inflated item layout, filling the
 * date, hour, type, title, participants, description, project details and attached-file icon from
 * an AppointmentItem. bind is the entry point: it calls the parent bind, casts the item, then sets
 * each view in turn, and uses isTerminated to grey the icon container once the appointment start
 * time has passed. Taps on the file icon and on a cancelled appointment start short coroutines on
 * the main dispatcher. These call enableFileClickAfterDelay and showCancelledAfterDelay to restore
 * the views afterwards.
 */
package fr.renvebex.maya.android.contact.cell

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import fr.renvebex.maya.android.R
import fr.renvebex.maya.android.data.HistoryItem
import fr.renvebex.maya.android.data.contact.AppointmentItem
import fr.renvebex.maya.android.utils.formatApiDateWithoutHour
import fr.renvebex.maya.android.utils.getDateWithHour
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Suppress("OPT_IN_USAGE")
class AppointmentCell : HistoryContentCell {
    /**
     * Kotlin runs property initializers in declaration order after the super constructor, so this
     * inflation into the cell itself must stay above the findViewById fields below or they would
     * find nothing.
     */
    private var contentView = View.inflate(context, R.layout.item_history_appointment_list, this)
    /**
     * Mirrors the cancelled label's visibility so the content click listener can ignore taps while
     * the label is already hidden.
     */
    var cancelledLabelVisibility = View.GONE

    constructor(context: Context) : super(context)

    constructor(
        context: Context,
        attrs: AttributeSet?,
    ) : super(context, attrs)

    @SuppressLint("UseCompatLoadingForDrawables")
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int,
    ) : super(context, attrs, defStyle)

    /**
     * Indexed by appointment type minus one in bind, so type 1 maps to the first entry and type 5
     * to the last.
     */
    private var types =
        arrayOf(
            "Présentation",
            "Prospection",
            "Suivi de mission",
            "Suivi client",
            "Suivi de projet",
        )

    /**
     * Indexed by delivery mode minus one, so mode 1 selects the first entry.
     */
    private var deliveryModes =
        arrayOf(
            "AT",
            "ATG / CDS",
            "Forfait",
            "CDS / TMA",
        )

    private val cancelledLabel: TextView = findViewById(R.id.appointment_cancelled)
    private val targetDate: TextView = findViewById(R.id.appointment_target_date)
    private val targetHours: TextView = findViewById(R.id.appointment_target_hours)

    private val type: TextView = findViewById(R.id.appointment_type)
    private val participants: TextView = findViewById(R.id.appointment_participants)
    private val description: TextView = findViewById(R.id.appointment_description)
    private val title: TextView = findViewById(R.id.appointment_title)
    private val fileName: TextView = findViewById(R.id.appointment_file)
    private val fileIcon: ImageView = findViewById(R.id.appointment_file_icon)
    private val projectName: TextView = findViewById(R.id.appointment_project_name)
    private val projectConsultant: TextView = findViewById(R.id.appointment_project_consultant)
    private val projectDelivery: TextView = findViewById(R.id.appointment_project_delivery)
    private val visioLink: TextView = findViewById(R.id.appointment_visio)

    init {
        // Fills the parent's width; MATCH_CONSTRAINT lets the constraint layout size the height.
        layoutParams =
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
            )

        // Assigns the parent class's iconContainer so bind and the parent can recolour it.
        iconContainer = findViewById(R.id.icon_container)
    }

    override fun bind(historyItem: HistoryItem) {
        super.bind(historyItem)

        // The cast throws ClassCastException if this cell is bound to any other HistoryItem
        // subtype.
        val appointmentItem = historyItem as AppointmentItem

        if (isTerminated(historyItem)) {
            iconContainer.background =
                AppCompatResources.getDrawable(context, R.color.template_wolf)
        }

        // Type 5 is the last entry of types, the only one whose project name, consultant and
        // delivery mode rows are shown.
        if (appointmentItem.type == 5) {
            projectName.visibility = View.VISIBLE
            projectName.text =
                context.getString(R.string.display_project_name_patern, appointmentItem.projectName)
            projectConsultant.visibility = if (appointmentItem.consultantName.isEmpty()) View.GONE else View.VISIBLE
            projectConsultant.text =
                context.getString(
                    R.string.display_project_consultant_patern,
                    appointmentItem.consultantName,
                )

            if (appointmentItem.deliveryMode != null) {
                projectDelivery.visibility = View.VISIBLE
                projectDelivery.text =
                    context.getString(
                        R.string.display_project_delivery_patern,
                        deliveryModes[appointmentItem.deliveryMode!! - 1],
                    )
            }
        }

        // Treats both an empty title and the literal text "null" as missing and falls back to the
        // default appointment string.
        when (appointmentItem.title.isNotEmpty() && appointmentItem.title != "null") {
            true -> title.text = appointmentItem.title
            else -> title.text = context.getString(R.string.rendez_vous)
        }

        // dateAt is expected in a date-then-time layout: characters 0 to 9 hold the date part and
        // characters 11 to 15 the hours and minutes, so a shorter string makes substring throw.
        targetDate.text = formatApiDateWithoutHour(appointmentItem.dateAt.substring(0, 10))
        targetHours.text = appointmentItem.dateAt.substring(11, 16)
        // Same one-based lookup as the type check above; a type outside 1 to 5 throws
        // ArrayIndexOutOfBoundsException.
        type.text = this.types[appointmentItem.type - 1]

        // Default text kept when attendees is null or empty.
        participants.text = context.getString(R.string.no_user_found)

        if (appointmentItem.attendees.isNullOrEmpty().not()) {
            var participantsStr = ""

            // Joins names with a comma and space, so ["A", "B", "C"] becomes "A, B, C".
            appointmentItem.attendees!!.forEach {
                when (participantsStr.isEmpty()) {
                    true -> participantsStr = it
                    else -> participantsStr += ", $it"
                }
            }

            participants.text = participantsStr
        }

        // Like the title, a literal "null" description is treated as absent and hides the view.
        when (appointmentItem.description.isNullOrEmpty() || appointmentItem.description == "null") {
            false -> description.text = appointmentItem.description
            else -> description.visibility = View.GONE
        }

        when (appointmentItem.meetingUrl.isNullOrEmpty()) {
            false -> visioLink.visibility = View.VISIBLE
            else -> visioLink.visibility = View.GONE
        }

        if (appointmentItem.appointmentFile != null) {
            // Change icon relative to fileType
            appointmentItem.appointmentFile!!.name?.let {
                // Takes the text after the last dot; a name with no dot yields the whole name,
                // which matches none of the cases below.
                val fileType = it.substringAfterLast(".")

                if (fileType.isNotEmpty()) {
                    // Each when sets an icon for one family of extensions; matching is case
                    // sensitive, and an unmatched extension keeps the layout's default icon.
                    when (fileType) {
                        "pdf" -> fileIcon.setImageDrawable(
                            ResourcesCompat.getDrawable(
                                resources,
                                R.drawable.ic_file_pdf,
                                null,
                            ),
                        )
                    }

                    when (fileType) {
                        "xls", "xlsb", "xlsm", "xlsx", "xltx" -> fileIcon.setImageDrawable(
                            ResourcesCompat.getDrawable(
                                resources,
                                R.drawable.ic_file_excel,
                                null,
                            ),
                        )
                    }

                    when (fileType) {
                        "doc", "dot", "docm", "docx" -> fileIcon.setImageDrawable(
                            ResourcesCompat.getDrawable(
                                resources,
                                R.drawable.ic_file_word,
                                null,
                            ),
                        )
                    }

                    when (fileType) {
                        "ppt", "pptm", "pptx" -> fileIcon.setImageDrawable(
                            ResourcesCompat.getDrawable(
                                resources,
                                R.drawable.ic_file_powerpoint_light,
                                null,
                            ),
                        )
                    }
                }

                // Disables the icon while the URL load is requested and re-enables it one second
                // later, so quick repeated taps send only one onClickLoadUrl.
                fileIcon.setOnClickListener {
                    this@AppointmentCell.historyItem?.let {
                        fileIcon.isClickable = false

                        eventListener?.onClickLoadUrl(it)

                        GlobalScope.launch(Dispatchers.Main) {
                            enableFileClickAfterDelay()
                        }
                    }
                }
            }
        } else {
            fileIcon.visibility = View.GONE
            fileName.visibility = View.GONE
        }

        // A cancelled appointment shows its label; tapping the content hides it for two seconds,
        // after which showCancelledAfterDelay brings it back.
        if (appointmentItem.cancelled) {
            cancelledLabel.visibility = View.VISIBLE
            cancelledLabelVisibility = View.VISIBLE

            contentView.setOnClickListener {
                // Ignores taps while the label is hidden so only one restore coroutine runs at a
                // time.
                if (cancelledLabelVisibility == View.VISIBLE) {
                    cancelledLabelVisibility = View.GONE
                    cancelledLabel.visibility = View.GONE

                    GlobalScope.launch(Dispatchers.Main) {
                        showCancelledAfterDelay()
                    }
                }
            }
        }
    }

    /**
     * Parses dateAt with the same pattern it then formats to, then compares the two strings
     * lexicographically. This orders them by time only when getDateWithHour returns the same
     * fixed-width pattern.
     */
    override fun isTerminated(historyItem: HistoryItem): Boolean {
        val currentTime = getDateWithHour()
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.FRANCE)
        val date = sdf.parse((historyItem as AppointmentItem).dateAt)
        val startDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.FRANCE).format(date)

        return currentTime > startDate
    }

    /**
     * Runs on the main dispatcher from the click listener, so updating views after the delay stays
     * on the UI thread.
     */
    suspend fun showCancelledAfterDelay() {
        delay(2000)
        cancelledLabel.visibility = View.VISIBLE
        cancelledLabelVisibility = View.VISIBLE
    }

    /**
     * Called after a file tap; one second later the icon accepts clicks again.
     */
    suspend fun enableFileClickAfterDelay() {
        delay(1000)
        fileIcon.isClickable = true
    }
}

/*
 * Renders one reminder entry of a contact's history. Each constructor inflates the reminder layout
 * into this cell and caches its child views; bind then fills them from a ReminderItem. bind runs
 * the parent's binding first, greys the icon container when isTerminated finds the reminder date
 * already past, splits the date into date and hour texts, joins the attendees, shows or hides the
 * comment, and picks title, icon and label from the type. Both overrides cast to ReminderItem, so
 * callers must pass one.
 */
package fr.renvebex.maya.android.contact.cell

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import fr.renvebex.maya.android.R
import fr.renvebex.maya.android.data.HistoryItem
import fr.renvebex.maya.android.data.contact.ReminderItem
import fr.renvebex.maya.android.utils.formatApiTableDate
import fr.renvebex.maya.android.utils.getDateWithHour
import java.text.SimpleDateFormat
import java.util.Locale

class ReminderCell : HistoryContentCell {

    lateinit var iconView: ImageView
    lateinit var nameView: TextView
    lateinit var targetDateView: TextView
    lateinit var targetHoursView: TextView
    lateinit var participantView: TextView
    lateinit var commentView: TextView
    lateinit var typeView: TextView

    // Indexed by ReminderItem.type - 1
    val typeLabels = arrayOf(
       "Appel", "E-mail", "Point", "Autre", "Suivi de projet"
    )

    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.item_history_reminder_list, this)
        // Width fills the parent; a height of 0 in ConstraintLayout params leaves the height to
        // the constraints.
        layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 0)
        bindViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.item_history_reminder_list, this)
        layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 0)
        bindViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.item_history_reminder_list, this)
        layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 0)
        bindViews()
    }

    /**
     * Must run after inflation, since findViewById searches the inflated children; reading a
     * lateinit field before this throws.
     */
    private fun bindViews() {
        iconContainer = findViewById(R.id.icon_container)
        nameView = findViewById(R.id.reminder_name)
        targetDateView = findViewById(R.id.reminder_target_date)
        targetHoursView = findViewById(R.id.reminder_target_hours)
        participantView = findViewById(R.id.reminder_participant)
        commentView = findViewById(R.id.reminder_comment)
        typeView = findViewById(R.id.reminder_type)
        iconView = findViewById(R.id.reminder_icon)
    }

    override fun bind(historyItem: HistoryItem) {
        super.bind(historyItem)
        val historyReminderItem = historyItem as ReminderItem

        // The grey background is only ever set here, never reset to another colour.
        if (isTerminated(historyItem)) {
            iconContainer.background = AppCompatResources.getDrawable(context, R.color.template_wolf)
        }
        // The first element goes to the date view and the second to the hours view.
        val dateHoursList = formatApiTableDate(historyReminderItem.dateAt)

        targetDateView.text = dateHoursList[0]
        targetHoursView.text = dateHoursList[1]

        participantView.text = context.getString(R.string.no_user_found)
        if (!historyReminderItem.attendees.isNullOrEmpty()) {
            // Joins names with ", ", so ["A", "B"] gives "A, B"; with no attendees, the fallback
            // text set above stays.
            var participantName = ""
            for (attendee in historyReminderItem.attendees!!) {
                if (participantName.isEmpty()) {
                    participantName = attendee
                } else {
                    participantName = "$participantName, $attendee"
                }
            }
            participantView.text = participantName
        }

        // The literal text "null" counts as missing, along with null and empty.
        if (historyReminderItem.comment.isNullOrEmpty() ||
            historyReminderItem.comment.equals("null")
        ){
            commentView.visibility = View.GONE
        } else {
            commentView.text = historyReminderItem.comment
        }

        // Type is 1-based, so type 2 gives index 1, "E-mail". Type 4, "Autre", matches no branch,
        // so the name and icon keep whatever the layout or an earlier bind left.
        if (typeLabels[historyReminderItem.type - 1] == "E-mail") {
            nameView.text = context.getString(R.string.contact_mail)
            iconView.setImageResource(R.drawable.ic_mail)
        }
        if (typeLabels[historyReminderItem.type - 1] == "Point") {
            nameView.text = context.getString(R.string.contact_point)
            iconView.setImageResource(R.drawable.ic_users)
        }
        if (typeLabels[historyReminderItem.type - 1] == "Appel") {
            nameView.text = context.getString(R.string.contact_call)
            iconView.setImageResource(R.drawable.ic_phone_office)
        }
        if (typeLabels[historyReminderItem.type - 1] == "Suivi de projet") {
            nameView.text = "Rendez-vous de suivi de projet à planifier"
            iconView.setImageResource(R.drawable.ic_users)
        }
        typeView.text = typeLabels[historyReminderItem.type - 1]
    }

    override fun isTerminated(historyItem: HistoryItem): Boolean {
        val historyReminderItem = historyItem as ReminderItem

        val now = getDateWithHour()
        // parse throws a ParseException when dateAt does not match this pattern.
        val startDate = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss",
            Locale.FRANCE
        ).parse(historyReminderItem.dateAt)
        val startDateString =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.FRANCE).format(startDate)
        // The date is reformatted in the same pattern and compared as text with now. A result
        // above 0 means now sorts after the reminder date, so the reminder counts as terminated.
        val result = now.compareTo(startDateString)
        return result > 0
    }

}

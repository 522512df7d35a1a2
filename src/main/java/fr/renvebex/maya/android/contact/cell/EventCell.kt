/*
 * Displays one event entry of a history list: its date, its plain message text, and a grey icon
 * background once the event's date has passed. It works like the comment cell but inflates its own
 * layout and binds its own view ids. It also reads dateAt and sets the message without HTML
 * parsing. The constructors must finish their view lookups before bind runs, because bind uses the
 * lateinit fields.
 */
package fr.renvebex.maya.android.contact.cell

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources

import fr.renvebex.maya.android.R
import fr.renvebex.maya.android.data.HistoryItem
import fr.renvebex.maya.android.data.contact.EventItem
import fr.renvebex.maya.android.utils.formatApiDate
import fr.renvebex.maya.android.utils.getDateWithHour

import java.text.SimpleDateFormat
import java.util.Locale

class EventCell : HistoryContentCell {

    override fun bind(historyItem: HistoryItem) {
        super.bind(historyItem)

        historyItem as EventItem

        // The background drawable comes from a color resource, which greys the icon for events
        // already past.
        if(isTerminated(historyItem)) {
            iconContainer.background = AppCompatResources.getDrawable(context, R.color.template_wolf)
        }

        messageDate.text = formatApiDate(historyItem.dateAt)
        messageContent.text = historyItem.message
    }

    lateinit var messageDate: TextView
    lateinit var messageContent: TextView

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.item_history_event_list, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, 0)
        iconContainer = findViewById(R.id.icon_container)
        messageDate = findViewById(R.id.message_date)
        messageContent = findViewById(R.id.message_content)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.item_history_event_list, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, 0)
        iconContainer = findViewById(R.id.icon_container)
        messageDate = findViewById(R.id.message_date)
        messageContent = findViewById(R.id.message_content)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        inflate(context, R.layout.item_history_event_list, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, 0)
        iconContainer = findViewById(R.id.icon_container)
        messageDate = findViewById(R.id.message_date)
        messageContent = findViewById(R.id.message_content)
    }

    override fun isTerminated(historyItem: HistoryItem): Boolean {
        historyItem as EventItem

        val currentTime = getDateWithHour()
        // Round-tripping dateAt through the pattern normalizes it to whole seconds so it lines up
        // with the current-time string. A dateAt whose start does not match the pattern throws
        // ParseException.
        val itemDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.FRANCE).parse(historyItem.dateAt)
        val itemDateString = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.FRANCE).format(itemDate)

        // The strings are compared lexicographically; true when the current-time string sorts
        // after the event's normalized date.
        return currentTime > itemDateString
    }
}

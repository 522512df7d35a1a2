/*
 * Displays one comment entry of a history list: a date line, the comment body rendered from HTML,
 * and a grey icon background once the comment's time has passed. Each constructor inflates the
 * comment layout into the cell and looks up the three views. bind relies on those lateinit fields,
 * so the lookups must finish before it runs. bind stores the item through the base class, checks
 * isTerminated, then fills the date and text.
 */
package fr.renvebex.maya.android.contact.cell

import android.content.Context
import android.os.Build
import android.text.Html
import android.util.AttributeSet
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.text.HtmlCompat

import fr.renvebex.maya.android.R
import fr.renvebex.maya.android.data.HistoryItem
import fr.renvebex.maya.android.data.contact.CommentItem
import fr.renvebex.maya.android.utils.formatApiDate
import fr.renvebex.maya.android.utils.getDateWithHour

import java.text.SimpleDateFormat
import java.util.Locale

class CommentCell : HistoryContentCell {

    override fun bind(historyItem: HistoryItem) {
        super.bind(historyItem)

        historyItem as CommentItem

        if(isTerminated(historyItem)) {
            iconContainer.background = AppCompatResources.getDrawable(context, R.color.template_wolf)
        }

        commentDate.text = formatApiDate(historyItem.createdAt.toString())
        // API 24 and later use the platform parser, which separates paragraphs with a single line
        // break. Older releases fall back to HtmlCompat's legacy mode, which separates block
        // elements with two line breaks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            commentContent.text = Html.fromHtml(historyItem.text, Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH)
        } else {
            commentContent.text = HtmlCompat.fromHtml(historyItem.text, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
    }

    lateinit var commentDate: TextView
    lateinit var commentContent: TextView

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.item_history_comment_list, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, 0)
        iconContainer = findViewById(R.id.icon_container)
        commentDate = findViewById(R.id.comment_date)
        commentContent = findViewById(R.id.comment_content)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.item_history_comment_list, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, 0)
        iconContainer = findViewById(R.id.icon_container)
        commentDate = findViewById(R.id.comment_date)
        commentContent = findViewById(R.id.comment_content)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        inflate(context, R.layout.item_history_comment_list, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, 0)
        iconContainer = findViewById(R.id.icon_container)
        commentDate = findViewById(R.id.comment_date)
        commentContent = findViewById(R.id.comment_content)
    }

    override fun isTerminated(historyItem: HistoryItem): Boolean {
        historyItem as CommentItem

        val currentTime = getDateWithHour()
        // Parsing and then formatting with the same pattern reduces createdAt to whole seconds and
        // drops any trailing text, such as fractional seconds. Text whose start does not fit the
        // pattern raises ParseException.
        val itemDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.FRANCE).parse(historyItem.createdAt)
        val itemDateString = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.FRANCE).format(itemDate)

        // This is a string comparison. With zero-padded fields ordered from year down to second, a
        // later instant gives a greater string; hour 09 sorts before 10, for example. The result
        // therefore tracks time order when getDateWithHour yields the same layout, and true means
        // the current time is past the comment.
        return currentTime > itemDateString
    }
}

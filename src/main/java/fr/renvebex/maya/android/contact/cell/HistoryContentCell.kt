/*
 * Base view for history list cells. It keeps the bound HistoryItem, an icon container and an
 * optional listener, and leaves isTerminated to each subclass. Subclasses assign iconContainer in
 * their constructors and call super.bind first, so historyItem is stored before they fill their
 * views.
 */
package fr.renvebex.maya.android.contact.cell

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import fr.renvebex.maya.android.data.HistoryItem

abstract class HistoryContentCell : ConstraintLayout {
    var historyItem: HistoryItem? = null
    /**
     * Never assigned here; reading it before a subclass constructor sets it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var iconContainer: FrameLayout
    var eventListener: HistoryCellEventListener? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)


    abstract fun isTerminated(historyItem: HistoryItem) : Boolean


    open fun bind(historyItem: HistoryItem) {
        this.historyItem = historyItem
    }

    fun setOnEventListener(historyCellEventListener: HistoryCellEventListener) {
        eventListener = historyCellEventListener
    }
}

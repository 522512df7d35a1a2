// Stand-in for com.turingtechnologies.materialscrollbar.AlphabetIndicator (MaterialScrollBar library,
// served by no registry): written from the app's callers. A bubble that DragScrollBar shows while it
// is dragged, with the letter of the element at the scroll position.
package com.turingtechnologies.materialscrollbar

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

class AlphabetIndicator(context: Context) : AppCompatTextView(context) {

    init {
        gravity = Gravity.CENTER
        textSize = 32f
        setTextColor(Color.WHITE)
        setBackgroundColor(Color.DKGRAY)
        val size = (64 * resources.displayMetrics.density).toInt()
        minWidth = size
        minHeight = size
    }

    /** Shows the letter the adapter gives for [position]; nothing for an adapter without names. */
    fun showElement(adapter: RecyclerView.Adapter<*>?, position: Int) {
        text = (adapter as? INameableAdapter)?.getCharacterForElement(position)?.toString() ?: ""
    }
}

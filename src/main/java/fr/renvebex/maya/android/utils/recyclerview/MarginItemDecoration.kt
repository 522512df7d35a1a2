/*
 * Sets only the bottom edge of each row's offset, so rows get no top or side spacing from it.
 */
package fr.renvebex.maya.android.utils.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import fr.renvebex.maya.android.utils.toPx

/**
 * Leaves a fixed vertical space of 8 dp below every row of the list.
 */
class MarginItemDecoration : RecyclerView.ItemDecoration() {
    /**
     * Converted to pixels once, when the decoration is built; toInt() drops any fraction.
     */
    private val margin = 8.toPx().toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = margin
    }
}

// Stand-in for com.turingtechnologies.materialscrollbar.DragScrollBar (MaterialScrollBar library,
// served by no registry): written from the app's callers. A scroll bar for the first RecyclerView
// found beside it in its parent: its handle follows the list, dragging the handle scrolls the list,
// and a set indicator shows the letter of the element reached while dragging. Meant to lie over the
// list's end edge (width wrap_content, height match_parent); touches off the handle strip go through.
package com.turingtechnologies.materialscrollbar

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class DragScrollBar(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val density = resources.displayMetrics.density
    private val handle = View(context).apply { setBackgroundColor(Color.GRAY) }
    private var recyclerView: RecyclerView? = null
    private var indicator: AlphabetIndicator? = null
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            moveHandle()
        }
    }

    init {
        addView(handle, LayoutParams((12 * density).toInt(), (48 * density).toInt(), Gravity.END or Gravity.TOP))
    }

    /** Shows [indicator] beside the handle while the bar is dragged; [addSpaceSide] is not used. */
    fun setIndicator(indicator: AlphabetIndicator, addSpaceSide: Boolean) {
        removeIndicator()
        this.indicator = indicator
        indicator.visibility = GONE
        addView(indicator, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.TOP).apply {
            marginEnd = (20 * density).toInt()
        })
    }

    fun removeIndicator() {
        indicator?.let { removeView(it) }
        indicator = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        recyclerView = (parent as? ViewGroup)?.let { findRecyclerView(it) }
        recyclerView?.addOnScrollListener(scrollListener)
    }

    override fun onDetachedFromWindow() {
        recyclerView?.removeOnScrollListener(scrollListener)
        recyclerView = null
        super.onDetachedFromWindow()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        moveHandle()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val list = recyclerView ?: return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                if (event.x < width - handle.width) return false
                parent?.requestDisallowInterceptTouchEvent(true)
                scrollListTo(list, event.y)
            }
            MotionEvent.ACTION_MOVE -> scrollListTo(list, event.y)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                indicator?.visibility = GONE
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        return true
    }

    // The first RecyclerView among the siblings, else the first one inside them.
    private fun findRecyclerView(group: ViewGroup): RecyclerView? {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child !== this && child is RecyclerView) return child
        }
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child !== this && child is ViewGroup) findRecyclerView(child)?.let { return it }
        }
        return null
    }

    private fun moveHandle() {
        val list = recyclerView ?: return
        val scrollable = list.computeVerticalScrollRange() - list.computeVerticalScrollExtent()
        handle.visibility = if (scrollable > 0) VISIBLE else INVISIBLE
        if (scrollable > 0) {
            val fraction = list.computeVerticalScrollOffset().toFloat() / scrollable
            handle.translationY = fraction.coerceIn(0f, 1f) * (height - handle.height)
        }
    }

    private fun scrollListTo(list: RecyclerView, y: Float) {
        val count = list.adapter?.itemCount ?: 0
        if (count == 0) return
        val fraction = if (height > 0) (y / height).coerceIn(0f, 1f) else 0f
        val position = minOf((fraction * count).toInt(), count - 1)
        val manager = list.layoutManager
        if (manager is LinearLayoutManager) manager.scrollToPositionWithOffset(position, 0)
        else list.scrollToPosition(position)
        indicator?.let {
            it.showElement(list.adapter, position)
            it.visibility = VISIBLE
            it.translationY = (fraction * height - it.height / 2f).coerceIn(0f, maxOf(0f, height - it.height.toFloat()))
        }
    }
}

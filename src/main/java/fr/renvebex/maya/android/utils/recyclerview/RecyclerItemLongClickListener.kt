/*
 * Reports the first press on a RecyclerView child to OnItemLongClickListener.onDown, with the view
 * and its adapter position. The detector returns true on ACTION_DOWN, so the callback fires at
 * press time with no long-press delay. Intercepting claims the gesture, so RecyclerView sends the
 * later events of that gesture to onTouchEvent, which ignores them.
 */
package fr.renvebex.maya.android.utils.recyclerview

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerViewItemLongClickListener implementation
 *
 */
class RecyclerItemLongClickListener(context: Context, mListener: OnItemLongClickListener?) :
    RecyclerView.OnItemTouchListener {
    private val listener: OnItemLongClickListener?

    val gestureDetector: GestureDetector

    override fun onInterceptTouchEvent(view: RecyclerView, motionEvent: MotionEvent): Boolean {
        val childView = view.findChildViewUnder(motionEvent.x, motionEvent.y)
        // The detector is consulted only for events over a child while a listener is set.
        if (childView != null && listener != null && gestureDetector.onTouchEvent(motionEvent)) {
            listener.onDown(childView, view.getChildAdapterPosition(childView))
            return true
        }
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

    init {
        this.listener = mListener
        gestureDetector =
            GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
                // Returning true is what makes gestureDetector.onTouchEvent report a press.
                override fun onDown(e: MotionEvent): Boolean {
                    return true
                }
            })
    }
}

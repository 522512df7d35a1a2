/*
 * Turns single taps on RecyclerView children into OnItemClickListener calls. onInterceptTouchEvent
 * feeds each event to the GestureDetector, which returns true only on a tap's ACTION_UP. Only then
 * does the callback run and the event get consumed.
 */
package fr.renvebex.maya.android.utils.recyclerview

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerViewItemClickListener implementation
 *
 */
class RecyclerItemClickListener(context: Context, mListener: OnItemClickListener?) :
    RecyclerView.OnItemTouchListener {
    private val listener: OnItemClickListener?

    val gestureDetector: GestureDetector

    override fun onInterceptTouchEvent(view: RecyclerView, motionEvent: MotionEvent): Boolean {
        val childView = view.findChildViewUnder(motionEvent.x, motionEvent.y)
        // Because && stops early, the detector sees only events over a child while a listener is
        // set.
        if (childView != null && listener != null && gestureDetector.onTouchEvent(motionEvent)) {
            // The position may be RecyclerView.NO_POSITION (-1) for an unbound child.
            listener.onItemClick(childView, view.getChildAdapterPosition(childView))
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
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    return true
                }
            })
    }
}

package fr.renvebex.maya.android.utils.recyclerview

import android.view.View

/**
 * Interface used to manage long clicks in list
 *
 */
interface OnItemLongClickListener {
    /**
     * Called by RecyclerItemLongClickListener with the touched child and its adapter position.
     */
    fun onDown(view: View, position: Int)
}

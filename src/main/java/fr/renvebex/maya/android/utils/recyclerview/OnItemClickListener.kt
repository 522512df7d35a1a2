package fr.renvebex.maya.android.utils.recyclerview

import android.view.View

/**
 * Interface used to manage clicks in list
 *
 */
interface OnItemClickListener {
    /**
     * position comes from getChildAdapterPosition and can be RecyclerView.NO_POSITION.
     */
    fun onItemClick(view: View, position: Int)
}

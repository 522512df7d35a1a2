/*
 * Click callback that receives only the item's adapter position and no view.
 */
package fr.renvebex.maya.android.utils.recyclerview

interface ItemClickListener {
    fun onItemClick(pos: Int)
}

/*
 * Callbacks from history cells: onEdit for content taps, onLoad for appointment URL taps.
 */
package fr.renvebex.maya.android.contact.adapter

import fr.renvebex.maya.android.data.HistoryItem

interface HistoryAdapterListener {
    fun onEdit(historyItem: HistoryItem)
    fun onLoad(historyItem: HistoryItem)
}

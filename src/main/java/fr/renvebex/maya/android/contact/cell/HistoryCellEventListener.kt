/*
 * Two callbacks, each receiving the HistoryItem that a cell was bound to.
 */
package fr.renvebex.maya.android.contact.cell

import fr.renvebex.maya.android.data.HistoryItem

interface HistoryCellEventListener {

    fun onClickLoadUrl(historyItem: HistoryItem)
    fun onClickContentCell(historyItem: HistoryItem)
}

/*
 * Holds the single TextView of a history text-detail row, taken from its view binding, so binding
 * code can set its text directly.
 */
package fr.renvebex.maya.android.contact.adapter

import android.widget.TextView
import fr.renvebex.maya.android.databinding.ItemHistoryTextDetailListBinding

/**
 * Created for view type 6 (a TextDetail line of the history).
 */
class TextDetailViewHolder(binding: ItemHistoryTextDetailListBinding) : HistoryViewHolder(binding.root) {
    val textDetail: TextView = binding.historyTextDetail
}

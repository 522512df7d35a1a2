/*
 * Holds the title TextView of a history section-heading row, taken from its view binding, for
 * binding code to fill.
 */
package fr.renvebex.maya.android.contact.adapter

import android.widget.TextView
import fr.renvebex.maya.android.databinding.ItemHistoryTextListBinding

/**
 * Created for view type 5 (a TextTitle section heading of the history).
 */
class TextViewHolder(binding: ItemHistoryTextListBinding) : HistoryViewHolder(binding.root) {
    val textTitle: TextView = binding.historyTextTitle
}

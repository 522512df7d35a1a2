/*
 * Open base holder that every history row kind subclasses, letting the adapter cast by kind.
 */
package fr.renvebex.maya.android.contact.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class HistoryViewHolder (
    view: View
): RecyclerView.ViewHolder(
    view
)

package fr.renvebex.maya.android.contact.adapter

import android.view.View

/**
 * Created for view type 4 around a HistoryCell. Adds nothing; binding casts itemView instead.
 */
class EventViewHolder(view: View) : HistoryViewHolder(view)

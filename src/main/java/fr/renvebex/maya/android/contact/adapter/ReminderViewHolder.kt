/*
 * Holder for reminder rows, created by HistoryAdapter for view type 3.
 */
package fr.renvebex.maya.android.contact.adapter

import android.view.View

class ReminderViewHolder(
    view: View
): HistoryViewHolder(view)

/*
 * Row holder for appointment history entries, adding nothing to HistoryViewHolder.
 */
package fr.renvebex.maya.android.contact.adapter

import android.view.View

class AppointmentViewHolder (view: View) : HistoryViewHolder(view) {

}

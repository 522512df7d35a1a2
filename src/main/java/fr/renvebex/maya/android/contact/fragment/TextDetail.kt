/*
 * A HistoryItem carrying a detail text and a terminated flag.
 */
package fr.renvebex.maya.android.contact.fragment

import fr.renvebex.maya.android.data.HistoryItem

class TextDetail(var name : String = "", val isTerminated: Boolean) :
    HistoryItem {

}

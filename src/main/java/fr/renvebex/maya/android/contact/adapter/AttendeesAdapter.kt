/*
 * Supplies User rows to a list or dropdown, with accent-insensitive and case-insensitive prefix
 * filtering on first or last name. filteredUsers holds what is shown: it starts as the very list
 * passed in as allUsers, and a published filter replaces it with a new list. getCount, getItem,
 * getItemId and both view methods read filteredUsers rather than ArrayAdapter's own storage.
 * addUser and removeUser change allUsers and point filteredUsers back at it, which drops any
 * active filter.
 */
package fr.renvebex.maya.android.contact.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView

import androidx.annotation.LayoutRes

import fr.renvebex.maya.android.R
import fr.renvebex.maya.android.data.User

import java.text.Normalizer
import java.util.Locale

class AttendeesAdapter(
    context: Context,
    @LayoutRes private val layoutResource: Int,
    var allUsers: ArrayList<User>
) : ArrayAdapter<User?>(context, layoutResource, allUsers) {
    /**
     * Refers to the same list object as allUsers until publishResults assigns a new one.
     */
    private var filteredUsers = allUsers

    fun addUser(user: User) {
        allUsers.add(user)
        // Resetting makes the newly added user visible even when a filter was active.
        filteredUsers = allUsers
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return filteredUsers.size
    }

    /**
     * Reuses convertView when given, and fills the same name fields as getView.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = getItem(position)!!

        val view: View = convertView ?: (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(layoutResource, parent, false)

        val firstname: TextView = view.findViewById(R.id.attendees_first_name)
        firstname.text = item.firstname
        val lastname: TextView = view.findViewById(R.id.attendees_last_name)
        lastname.text = item.lastname
        return view
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Android runs this on the filter's worker thread, then passes the result to
             * publishResults on the UI thread.
             */
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                // The query "Élo" becomes "elo", which matches a first or last name "Éloïse" after
                // the same normalization.
                val query = constraint.toString().lowercase(Locale.ROOT).unaccent()
                val results = FilterResults()
                val filteredList = arrayListOf<User>()

                // A blank query shows every user.
                if (query.isBlank()) {
                    filteredList.addAll(allUsers)
                } else {
                    for (user in allUsers) {
                        if (user.firstname!!.lowercase(Locale.ROOT).unaccent().startsWith(query) || user.lastname!!.lowercase(Locale.ROOT).unaccent().startsWith(query)) {
                            filteredList.add(user)
                        }
                    }
                }

                results.values = filteredList
                results.count = filteredList.size
                return results
            }

            override fun publishResults(constraint: CharSequence?, filterResults: FilterResults) {
                // Only User elements are copied into a fresh list, so filteredUsers no longer
                // shares the allUsers instance.
                if (filterResults.values != null && filterResults.values is ArrayList<*>) {
                    filteredUsers = ArrayList()
                    val filteredList = filterResults.values as ArrayList<*>
                    for (item in filteredList) {
                        if (item is User) {
                            filteredUsers.add(item)
                        }
                    }
                }
                notifyDataSetChanged()
            }
        }
    }

    override fun getItem(position: Int): User? {
        return filteredUsers[position]
    }

    override fun getItemId(position: Int): Long {
        // The row id is the user's id, widened to Long.
        val item = getItem(position)!!
        return item.id.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = getItem(position)!!

        val view: View = convertView ?: (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(layoutResource, parent, false)

        val firstname: TextView = view.findViewById(R.id.attendees_first_name)
        firstname.text = item.firstname
        val lastname: TextView = view.findViewById(R.id.attendees_last_name)
        lastname.text = item.lastname
        return view
    }

    fun removeUser(user: User) {
        allUsers.remove(user)
        filteredUsers = allUsers
        notifyDataSetChanged()
    }

    /**
     * NFD splits "é" into "e" plus a combining accent, and the regex deletes every run of
     * combining marks.
     */
    fun CharSequence.unaccent(): String {
        val regex = Regex("\\p{InCombiningDiacriticalMarks}+")
        val temp = Normalizer.normalize(this, Normalizer.Form.NFD)
        return regex.replace(temp, "")
    }

}

/*
 * Serves consultant suggestions to an auto-complete field from a list the caller owns and can grow
 * or shrink. The adapter keeps two references: consultantList, the full list the filter always
 * searches, and filteredConsultants, the list that rows and lookups are served from. A filter pass
 * builds a new list on a worker thread, and publishResults swaps it in on the UI thread.
 * addConsultant and removeConsultant edit the full list and point the visible list back at it.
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
import fr.renvebex.maya.android.data.contact.Consultant

import java.text.Normalizer
import java.util.Locale

/**
 * Consultant suggestions for an AutoCompleteTextView, the consultant twin of AttendeesAdapter.
 * getCount and getItem read filteredConsultants; the filter matches the start of the first or last
 * name, ignoring case and accents.
 */
class ConsultantAdapter(
    context: Context,
    @LayoutRes private val resource: Int,
    var consultantList: ArrayList<Consultant>
) : ArrayAdapter<Consultant>(context, resource, consultantList) {
    /**
     * Starts as the very same list object as consultantList, so until a filter publishes, an edit
     * to one shows in the other.
     */
    private var filteredConsultants = consultantList

    fun addConsultant(consultant: Consultant) {
        consultantList.add(consultant)
        // Adding or removing a consultant drops any active filter.
        filteredConsultants = consultantList
        // Makes the dropdown re-read getCount and getItem from the reset list.
        notifyDataSetChanged()
    }

    fun removeConsultant(consultant: Consultant) {
        // Removes the first element equal to consultant, so the result depends on Consultant's
        // equals; a consultant not in the list leaves it unchanged.
        consultantList.remove(consultant)
        filteredConsultants = consultantList
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return filteredConsultants.size
    }

    /**
     * Indexes the filtered list, not the full one, so a position past the current suggestions
     * throws IndexOutOfBoundsException.
     */
    override fun getItem(position: Int): Consultant {
        return filteredConsultants[position]
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = getItem(position)

        // Reuses a recycled row when given one; otherwise inflates resource without attaching it,
        // because the dropdown adds the row itself.
        val view: View = convertView ?: (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(resource, parent, false)

        // The row layout passed as resource must contain both of these TextView ids, or the lookup
        // yields null and assigning it to a non-null TextView throws.
        val firstname: TextView = view.findViewById(R.id.attendees_first_name)
        firstname.text = item.firstname
        val lastname: TextView = view.findViewById(R.id.attendees_last_name)
        lastname.text = item.lastname
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Dropdown rows are built exactly like the main view.
        return getView(position, convertView, parent)
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                // Lowercases first and then strips accents, so a query of "Élo" becomes "elo" and
                // matches names beginning with "élo" or "Elo".
                val query = constraint.toString().lowercase(Locale.ROOT).unaccent()
                val filteredList = arrayListOf<Consultant>()
                // A blank query, such as only spaces, gives back every consultant in a fresh list.
                if (query.isBlank()) {
                    filteredList.addAll(consultantList)
                } else {
                    for (consultant in consultantList) {
                        // Only prefixes count: "mar" matches the last name "Martin" but not
                        // "Lamarre".
                        if (consultant.firstname.lowercase(Locale.ROOT).unaccent().startsWith(query) || consultant.lastname.lowercase(Locale.ROOT).unaccent().startsWith(query)) {
                            filteredList.add(consultant)
                        }
                    }
                }
                val results = FilterResults()
                results.values = filteredList
                results.count = filteredList.size
                return results
            }

            override fun publishResults(constraint: CharSequence?, filterResults: FilterResults) {
                if (filterResults.values is ArrayList<*>) {
                    // Builds filteredConsultants as a new list, so from here on it no longer
                    // shares storage with consultantList; results whose values are not an
                    // ArrayList leave the current list as it was.
                    filteredConsultants = ArrayList()
                    for (item in filterResults.values as ArrayList<*>) {
                        if (item is Consultant) {
                            filteredConsultants.add(item)
                        }
                    }
                }
                // Runs even when nothing was replaced, so every filter pass ends in a refresh.
                notifyDataSetChanged()
            }
        }
    }

    /**
     * NFD splits each accented letter into its base letter and a combining mark, and the regex
     * then deletes the marks: "é" becomes "e".
     */
    private fun CharSequence.unaccent(): String {
        val regex = Regex("\\p{InCombiningDiacriticalMarks}+")
        return regex.replace(Normalizer.normalize(this, Normalizer.Form.NFD), "")
    }
}

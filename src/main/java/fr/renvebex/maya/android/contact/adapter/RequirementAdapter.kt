/*
 * Supplies Requirement objects to an autocomplete-style list and narrows them by a typed prefix.
 * The filter from getFilter scans allRequirements on the filter's worker thread. publishResults
 * then swaps in a new filteredRequirements list on the UI thread and notifies observers. getCount,
 * getItem, getItemId and both view methods read filteredRequirements, so every position refers to
 * the current filtered list, not the full one.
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
import fr.renvebex.maya.android.data.need.Requirement

class RequirementAdapter(
    context: Context,
    @LayoutRes private val layoutResource: Int,
    val allRequirements: ArrayList<Requirement>
) : ArrayAdapter<Requirement>(context, layoutResource, allRequirements) {

    /**
     * Starts as the very same list object as allRequirements, so every requirement is shown until
     * the first filter pass; publishResults later replaces it with a fresh list and never edits
     * allRequirements.
     */
    private var filteredRequirements: ArrayList<Requirement> = allRequirements

    override fun getCount(): Int {
        return filteredRequirements.size
    }


    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = getItem(position)
        // Reuses the recycled row when one is given and inflates layoutResource only otherwise,
        // attaching it to no parent so the list can place it.
        val view: View = convertView ?: run {
            val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            layoutInflater.inflate(layoutResource, parent, false)
        }

        val textView = view.findViewById<TextView>(R.id.requirement_name_autocomplete)
        textView.text = item!!.name

        return view
    }

    override fun getFilter(): Filter {

        return object : Filter() {

            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val text = constraint.toString().lowercase()
                val result = FilterResults()

                val matches = ArrayList<Requirement>()

                // Blank text, including whitespace only, keeps the whole list; otherwise the match
                // is a case-insensitive prefix test, so typing "ab" keeps "Abc" but drops "Cab".
                if (text.isBlank()) {
                    matches.addAll(allRequirements)
                } else {
                    for (requirement in allRequirements) {
                        if (requirement.name.lowercase().startsWith(text)) {
                            matches.add(requirement)
                        }
                    }
                }

                result.values = matches
                result.count = matches.size

                return result
            }

            override fun publishResults(constraint: CharSequence?, filterResults: FilterResults) {
                // Only a list result is applied, and only its Requirement elements are copied; any
                // other value leaves the previous filtered list in place, though observers are
                // still notified below.
                filterResults.values.let { result ->
                    if (result is ArrayList<*>) {
                        val filtered = ArrayList<Requirement>()
                        for (item in result) {
                            if (item is Requirement) {
                                filtered.add(item)
                            }
                        }
                        filteredRequirements = filtered
                    }
                }
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemId(position: Int): Long {
        // The position indexes the filtered list, and the requirement's id is widened to Long to
        // serve as the row id.
        return (getItem(position)!!).id.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = getItem(position)
        val view: View = convertView ?: run {
            val layoutInflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            layoutInflater.inflate(layoutResource, parent, false)
        }

        // The inflated layout must contain this TextView; otherwise the lookup returns null and
        // setting the text fails.
        val textView = view.findViewById<TextView>(R.id.requirement_name_autocomplete)
        textView.text = item!!.name

        return view
    }

    override fun getItem(position: Int): Requirement? {
        return filteredRequirements[position]
    }
}

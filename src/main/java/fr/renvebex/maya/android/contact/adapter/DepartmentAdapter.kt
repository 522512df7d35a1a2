/*
 * Shows a company's departments in a RecyclerView and narrows them by name as the user types.
 * items is the full list the filter always searches; departmentsFilterList is what the count and
 * the bound rows read. publishResults replaces it with each filter result before redrawing every
 * row.
 */
package fr.renvebex.maya.android.contact.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import fr.renvebex.maya.android.data.contact.Department
import fr.renvebex.maya.android.databinding.DepartmentItemBinding
import fr.renvebex.maya.android.utils.filterByName

/**
 * Filterable list of a company's departments. Rows show departmentsFilterList, which the caller
 * indexes on a row click (the click itself is handled by the caller's touch listener).
 */
class DepartmentAdapter(
    var items: ArrayList<Department>,
    val context: Context
) : RecyclerView.Adapter<DepartmentAdapter.DepartmentHolder>(), Filterable {

    /**
     * Same object as items until a filter publishes; an empty query publishes items itself again,
     * because filterByName returns it without copying.
     */
    var departmentsFilterList = items

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Case-insensitive substring match on the name; an empty query gives the whole list.
             */
            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                val filterResults = FilterResults()
                // A null query becomes empty and therefore shows every department.
                filterResults.values = filterByName(items, charSequence?.toString() ?: "") { it.name }
                return filterResults
            }

            @Suppress("UNCHECKED_CAST")
            @SuppressLint("NotifyDataSetChanged")
            override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {
                // The cast holds because performFiltering always stores an ArrayList<Department>.
                departmentsFilterList = filterResults?.values as ArrayList<Department>
                // Redraws every row, because the filtered set can change at any position.
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int {
        return departmentsFilterList.size
    }

    override fun onBindViewHolder(holder: DepartmentHolder, position: Int) {
        holder.departmentName.text = departmentsFilterList[position].name
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DepartmentHolder {
        return DepartmentHolder(DepartmentItemBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    class DepartmentHolder(binding: DepartmentItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val departmentName: TextView = binding.departmentName
    }
}

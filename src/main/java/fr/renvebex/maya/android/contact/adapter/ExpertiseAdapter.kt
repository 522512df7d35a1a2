/*
 * Lists expertises as checkable cards, narrows them with a name filter, and records which ones the
 * user picks. Selection lives on each Expertises object's selected flag, not in the adapter. The
 * filtered list holds the same objects as the full one, so a pick made while filtered is still set
 * after the filter is cleared. A card click flips the flag, restyles that card at once and copies
 * the flag onto every entry in modifiedExpertiseList with the same identifier.
 */
package fr.renvebex.maya.android.contact.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import fr.renvebex.maya.android.R
import fr.renvebex.maya.android.data.need.Expertises
import fr.renvebex.maya.android.databinding.SelectableItemBinding
import fr.renvebex.maya.android.utils.filterByName

/**
 * Filterable list of selectable expertises, the twin of FunctionAdapter: the visible rows follow
 * the filter, and selection is written onto the shared Expertises objects so it survives filtering.
 */
class ExpertiseAdapter(
    var items: ArrayList<Expertises>,
    val context: Context
) : RecyclerView.Adapter<ExpertiseAdapter.ExpertiseHolder>(), Filterable {
    private lateinit var binding: SelectableItemBinding

    /**
     * Read by the count and by binding; starts as the same object as items.
     */
    var expertiseFilteredList = items
    /**
     * The full unfiltered list, which is what gets sent on validation.
     */
    var modifiedExpertiseList = items

    /**
     * Toggles the item at the bound position: an unselected card turns template_blue_clear and
     * checked, and a selected one turns white and unchecked.
     */
    private fun onItemClick(position: Int, holder: ExpertiseHolder, view: View) {
        val selection = !expertiseFilteredList[position].selected
        expertiseFilteredList[position].selected = selection
        holder.cardView.setCardBackgroundColor(
            context.getColor(if (selection) R.color.template_blue_clear else R.color.white)
        )
        holder.buttonCheck.isChecked = selection
        // Copies the new flag to every full-list entry that shares this identifier, so entries
        // with the same identifier stay in step.
        setSelectedByIdentifier(expertiseFilteredList[position].identifier, selection)
    }

    fun setSelectedByIdentifier(identifier: Int, selection: Boolean) {
        for (expertise in modifiedExpertiseList) {
            if (expertise.identifier == identifier) expertise.selected = selection
        }
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                val filterResults = FilterResults()
                // Matches on the expertise's value text, ignoring case; an empty query gives back
                // items whole.
                filterResults.values = filterByName(items, charSequence.toString()) { it.value }
                return filterResults
            }

            @Suppress("UNCHECKED_CAST")
            @SuppressLint("NotifyDataSetChanged")
            override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {
                // The cast holds because performFiltering always stores an ArrayList<Expertises>.
                expertiseFilteredList = filterResults?.values as ArrayList<Expertises>
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int {
        return expertiseFilteredList.size
    }

    override fun onBindViewHolder(holder: ExpertiseHolder, position: Int) {
        // As in FunctionAdapter, bind only applies the selected look, so holders are not recycled.
        holder.setIsRecyclable(false)
        holder.expertiseName.text = expertiseFilteredList[position].value
        // The check box tint is gray when disabled and white when enabled.
        holder.buttonCheck.buttonTintList = ColorStateList(
            arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf(android.R.attr.state_enabled)),
            intArrayOf(Color.GRAY, Color.WHITE)
        )
        // Only the selected case is styled here; an unselected card keeps what its freshly
        // inflated layout gives it, which holds because its holder is never reused.
        if (expertiseFilteredList[position].selected) {
            holder.cardView.setCardBackgroundColor(context.getColor(R.color.template_blue_clear))
            holder.buttonCheck.isChecked = true
        }
        // The click uses the position captured at bind time; every filter change redraws all rows,
        // so that position keeps matching expertiseFilteredList.
        holder.cardView.setOnClickListener { view -> onItemClick(position, holder, view) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExpertiseHolder {
        // The latest binding is also kept in the field, and each new row overwrites it.
        binding = SelectableItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return ExpertiseHolder(binding)
    }

    class ExpertiseHolder(binding: SelectableItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val expertiseName: TextView = binding.selectableName
        val cardView: CardView = binding.selectableCardview
        val buttonCheck: CheckBox = binding.buttonCheck
    }
}

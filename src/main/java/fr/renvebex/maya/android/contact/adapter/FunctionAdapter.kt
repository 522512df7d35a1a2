/*
 * Shows a filterable list of Functions as selectable cards, where tapping a card toggles its
 * isSelected flag, recolours the card and ticks its checkbox. items, functionFilteredList and
 * modifiedFunctionList start as one shared list object. The filter swaps functionFilteredList for
 * a subset built from items, and each click writes the new selection through to every entry in
 * modifiedFunctionList that has the same identifier. Binding paints only the selected state, so
 * every holder is made non-recyclable to keep that paint from carrying over to other rows.
 */
package fr.renvebex.maya.android.contact.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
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
import fr.renvebex.maya.android.data.need.Functions
import fr.renvebex.maya.android.databinding.SelectableItemBinding
import java.util.Locale

class FunctionAdapter(
    var items: ArrayList<Functions>,
    val context: Context
) : RecyclerView.Adapter<FunctionAdapter.FunctionHolder>(), Filterable {
    private lateinit var binding: SelectableItemBinding

    var functionFilteredList = ArrayList<Functions>()
    var modifiedFunctionList = ArrayList<Functions>()

    /**
     * Both lists alias items rather than copy it, so a selection change made through any of them
     * shows in the others.
     */
    init {
        functionFilteredList = items
        modifiedFunctionList = functionFilteredList
    }

    /**
     * position indexes functionFilteredList, the list on screen, so it must come from the current
     * bind; the flag, card colour and checkbox are changed together so view and data agree.
     */
    private fun onItemClick(position: Int, holder: FunctionHolder, view: View) {
        if (functionFilteredList[position].isSelected) {
            functionFilteredList[position].isSelected = false
            holder.cardView.setCardBackgroundColor(context.getColor(R.color.white))
            holder.buttonCheck.isChecked = false
            setSelectedByIdentifier(functionFilteredList[position].identifier, false)
        } else {
            functionFilteredList[position].isSelected = true
            holder.cardView.setCardBackgroundColor(context.getColor(R.color.template_blue_clear))
            holder.buttonCheck.isChecked = true
            setSelectedByIdentifier(functionFilteredList[position].identifier, true)
        }
    }

    /**
     * Sets the flag on every entry whose identifier matches, so duplicates sharing one identifier
     * all follow the tapped row; filtered rows are the same objects as the full list's, so both
     * stay in step.
     */
    fun setSelectedByIdentifier(identifier: Int, selection: Boolean) {
        for (function in modifiedFunctionList) {
            if (function.identifier == identifier) function.isSelected = selection
        }
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Always searches the full items list, never the current filtered one, so widening a
             * query brings rows back.
             */
            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                val result: ArrayList<Functions>

                val charString: String = charSequence.toString()
                // An empty query returns items itself, restoring the full list.
                if (charString.isEmpty()) {
                    result = items
                } else {
                    val resultList = ArrayList<Functions>()
                    for (row in items) {
                        // Case-insensitive substring match under Locale.ROOT: the query "Dev"
                        // keeps "Developer" and "devops" but drops "Design".
                        if (row.value.lowercase(Locale.ROOT)
                                .contains(charString.lowercase(Locale.ROOT))
                        ) {
                            resultList.add(row)
                        }
                    }
                    result = resultList
                }
                val filterResults = FilterResults()
                filterResults.values = result
                return filterResults
            }

            @SuppressLint("NotifyDataSetChanged")
            override fun publishResults(
                charSequence: CharSequence?,
                filterResults: FilterResults?
            ) {
                // Replaces only the shown list reference; rows keep their isSelected flags because
                // they are the same objects.
                functionFilteredList = filterResults?.values as ArrayList<Functions>
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int {
        return functionFilteredList.size
    }

    @SuppressLint("NotifyDataSetChanged", "UseCompatLoadingForColorStateLists")
    override fun onBindViewHolder(holder: FunctionHolder, position: Int) {

        // Not recyclable because the code below sets colour and tick only for selected rows; an
        // unselected row relies on the default look of a freshly inflated view.
        holder.setIsRecyclable(false)
        holder.functionName.text = functionFilteredList[position].value
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Greys the checkbox tint when disabled and whitens it when enabled; the negated
            // attribute matches views lacking the enabled state.
            holder.buttonCheck.buttonTintList = ColorStateList(
                listOf(listOf(-android.R.attr.state_enabled).toIntArray(),  // disabled
                    listOf(android.R.attr.state_enabled).toIntArray()  // enabled
                ).toTypedArray(), listOf(Color.GRAY, Color.WHITE).toIntArray()
            )
        }
        if (functionFilteredList[position].isSelected) {
            holder.cardView.setCardBackgroundColor(context.getColor(R.color.template_blue_clear))
            holder.buttonCheck.isChecked = true
        }

        // The listener captures this bind's position; notifyDataSetChanged after each filter
        // rebinds every row, so the captured position matches the current list.
        holder.cardView.setOnClickListener { view -> onItemClick(position, holder, view) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FunctionHolder {
        // The field is overwritten on every call; each holder keeps its own view references.
        binding = SelectableItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return FunctionHolder(binding)
    }

    /**
     * Caches the name, card and checkbox views so binding and clicks need no lookups.
     */
    class FunctionHolder(binding: SelectableItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val functionName: TextView = binding.selectableName
        val cardView: CardView = binding.selectableCardview
        val buttonCheck: CheckBox = binding.buttonCheck

    }
}

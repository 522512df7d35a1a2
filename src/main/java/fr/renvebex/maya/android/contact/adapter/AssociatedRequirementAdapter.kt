/*
 * Fills RecyclerView rows from requirement and candidate-status pairs, showing each requirement's
 * name, its formatted deadline and the number of candidates whose status equals 4.
 */
package fr.renvebex.maya.android.contact.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import fr.renvebex.maya.android.R
import fr.renvebex.maya.android.data.relation.RequirementAndCandidatesStatus
import fr.renvebex.maya.android.databinding.ItemAssociatedRequirementListBinding
import fr.renvebex.maya.android.utils.formatApiDate

class AssociatedRequirementAdapter(
    var items: ArrayList<RequirementAndCandidatesStatus>,
    val context: Context
) : RecyclerView.Adapter<AssociatedRequirementViewHolder>() {
    /**
     * Overwritten by every onCreateViewHolder call, so it refers only to the most recently
     * inflated row; each holder keeps its own views.
     */
    lateinit var binding: ItemAssociatedRequirementListBinding

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: AssociatedRequirementViewHolder, position: Int) {
        val item = items[position].requirement
        val candidatesStatus = items[position].candidatesStatus
        // Each bind sets the light green background, whatever the statuses are.
        holder.goShapeButton.setBackgroundColor(context.getColor(R.color.template_light_green))
        holder.requirementTitle.text = item.name
        // Statuses [4, 1, 4] give 2, which fills the placeholder string.
        val goNumber = candidatesStatus.count { it == 4 }
        holder.requirementDeadLine.text = formatApiDate(item.deadlineAt)
        holder.goNumber.text =
            context.getString(R.string.associated_go_no_go_placeholder, goNumber)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AssociatedRequirementViewHolder {
        binding = ItemAssociatedRequirementListBinding.inflate(LayoutInflater.from(context), parent, false)
        return AssociatedRequirementViewHolder(binding)
    }
}

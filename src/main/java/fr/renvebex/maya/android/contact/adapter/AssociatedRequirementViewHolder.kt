/*
 * Caches the title, deadline and go-count text views and the go button of one inflated
 * associated-requirement row, so the adapter can fill them on each bind.
 */
package fr.renvebex.maya.android.contact.adapter

import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import fr.renvebex.maya.android.databinding.ItemAssociatedRequirementListBinding

class AssociatedRequirementViewHolder(binding: ItemAssociatedRequirementListBinding): RecyclerView.ViewHolder(binding.root) {
    val requirementTitle: TextView = binding.requirementAssociatedTitle
    val requirementDeadLine : TextView = binding.associatedRequirementDeadline
    val goNumber: TextView = binding.requirementAssociatedGoNumber
    val goShapeButton : Button = binding.contactAssociatedRequirementGoButton
}

/*
 * Caches the views of one inflated candidate row so the adapter's bind step reaches the name, the
 * presentation date and the positive (go) and negative (no-go) buttons without repeated binding
 * lookups.
 */
package fr.renvebex.maya.android.requirement.adapter

import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView

import fr.renvebex.maya.android.databinding.ItemCandidatesListBinding

class CandidateViewHolder(binding: ItemCandidatesListBinding)  : RecyclerView.ViewHolder(binding.root) {

    val candidateName : TextView = binding.requirementCandidateName
    val candidatePresentationDate : TextView = binding.requirementPresentationDate
    val noGoButton : AppCompatButton = binding.requirementDialogNegative
    val goButton :  AppCompatButton = binding.requirementDialogPositive
}

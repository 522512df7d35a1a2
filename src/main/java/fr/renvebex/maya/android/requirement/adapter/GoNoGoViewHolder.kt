/*
 * Keeps references to the card, first-name and last-name fields and status button of one go/no-go
 * row. They are taken once from the inflated binding so GoNoGoAdapter can restyle them on each
 * bind.
 */
package fr.renvebex.maya.android.requirement.adapter

import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView

import fr.renvebex.maya.android.databinding.ItemGoNoGoListBinding

class GoNoGoViewHolder(binding: ItemGoNoGoListBinding)  : RecyclerView.ViewHolder(binding.root) {

    val goNoGoCard : MaterialCardView = binding.goNoGoCardview
    val goNoGoName : TextView = binding.goNoGoName
    val goNoGoLastName : TextView = binding.goNoGoLastName
    val goNoGoButton : AppCompatButton = binding.goNoGoButton
}

/*
 * Shows candidates as cards with their go or no-go outcome, one row per NeedCandidate in the given
 * list. onCreateViewHolder inflates a row and wraps it in a GoNoGoViewHolder. onBindViewHolder
 * writes the first name and last name, then chooses the label, text color, button shape and card
 * color from the candidate's status. Rows have no click handling, and the list is only read.
 */
package fr.renvebex.maya.android.requirement.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View.VISIBLE
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import fr.renvebex.maya.android.R
import fr.renvebex.maya.android.data.need.NeedCandidate
import fr.renvebex.maya.android.databinding.ItemGoNoGoListBinding

import java.util.ArrayList

class GoNoGoAdapter (
    private var items: ArrayList<NeedCandidate>,
    val context: Context
) : RecyclerView.Adapter<GoNoGoViewHolder>() {

    /**
     * Overwritten by each onCreateViewHolder, so it holds only the latest row's binding; binding
     * reads go through the holder.
     */
    private lateinit var binding: ItemGoNoGoListBinding

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(goNoGoViewHolder: GoNoGoViewHolder, @SuppressLint("RecyclerView") position: Int) {

        val candidate = items[position]
        goNoGoViewHolder.goNoGoName.text = candidate.firstname
        goNoGoViewHolder.goNoGoLastName.text = candidate.lastname
        // Only statuses 4 and 5 are styled: 4 gets the go label with dark green text and card, and
        // 5 gets the no-go label in brick. For any other value, this bind sets only the two names.
        when(candidate.status){
            4 -> {
                goNoGoViewHolder.goNoGoCard.visibility = VISIBLE
                goNoGoViewHolder.goNoGoButton.text = context.getString(R.string.go)
                goNoGoViewHolder.goNoGoButton.setTextColor(context.getColor(R.color.template_dark_green))
                goNoGoViewHolder.goNoGoButton.background = context.getDrawable(R.drawable.shape_go_button_unselected)
                goNoGoViewHolder.goNoGoCard.setCardBackgroundColor(context.getColor(R.color.template_dark_green))
            }
            5 -> {
                goNoGoViewHolder.goNoGoCard.visibility = VISIBLE
                goNoGoViewHolder.goNoGoButton.text = context.getString(R.string.no_go)
                goNoGoViewHolder.goNoGoButton.setTextColor(context.getColor(R.color.template_brick))
                goNoGoViewHolder.goNoGoButton.background = context.getDrawable(R.drawable.shape_no_go_selected_button)
                goNoGoViewHolder.goNoGoCard.setCardBackgroundColor(context.getColor(R.color.template_brick))
            }
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoNoGoViewHolder {
        binding = ItemGoNoGoListBinding.inflate(LayoutInflater.from(context), parent, false)
        return GoNoGoViewHolder(binding)
    }
}

/*
 * Lists a requirement's candidates as rows, each with a go button and a no-go button. Each row
 * shows the candidate's name and presentation date, and the bind step gives both buttons a shape
 * layered under the theme ripple. A long press on either button passes the row's current adapter
 * position to goClickListener or noGoClickListener, which decide what happens to that candidate; a
 * plain tap only shows a toast. The adapter reads the list it was given by position, so any change
 * to that list needs the matching notify call.
 */
package fr.renvebex.maya.android.requirement.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import fr.renvebex.maya.android.R
import fr.renvebex.maya.android.data.need.NeedCandidate
import fr.renvebex.maya.android.databinding.ItemCandidatesListBinding
import fr.renvebex.maya.android.utils.formatApiDate
import fr.renvebex.maya.android.utils.recyclerview.ItemClickListener

import java.util.ArrayList

class CandidateAdapter(
    private var items: ArrayList<NeedCandidate>,
    private val goClickListener: ItemClickListener,
    private val noGoClickListener: ItemClickListener,
    val context: Context
) : RecyclerView.Adapter<CandidateViewHolder>() {

    /**
     * Replaced by each onCreateViewHolder, so it only ever holds the latest inflated row; bind
     * code goes through the holder instead.
     */
    private lateinit var binding: ItemCandidatesListBinding

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(candidateViewHolder: CandidateViewHolder, @SuppressLint("RecyclerView") pos: Int) {

        // The listeners below report the holder's position when the click happens: rows shift
        // after a decided candidate is removed without being bound again.
        val candidate = items[pos]
        candidateViewHolder.candidateName.text = context.getString(R.string.candidate_name_placeholder, candidate.firstname, candidate.lastname)

        // A null dateAt shows the no_date string; otherwise the toString form of dateAt is handed
        // to formatApiDate.
        if (candidate.dateAt != null) {
            candidateViewHolder.candidatePresentationDate.text = formatApiDate(candidate.dateAt.toString())

        } else {
            candidateViewHolder.candidatePresentationDate.text = context.getString(R.string.no_date)
        }

        // Theme's default ripple background, layered over each button shape
        val attrs = IntArray(1) { android.R.attr.selectableItemBackground }
        val typedArray = context.theme.obtainStyledAttributes(attrs)
        val defaultGoBackground = typedArray.getDrawable(0)
        // Recycled only after getDrawable, since a recycled TypedArray must not be read again.
        typedArray.recycle()

        // A second lookup gives the no-go button its own ripple drawable, so the two views do not
        // share one drawable instance.
        val attrs2 = IntArray(1) { android.R.attr.selectableItemBackground }
        val typedArray2 = context.theme.obtainStyledAttributes(attrs2)
        val defaultNoGoBackground = typedArray2.getDrawable(0)
        typedArray2.recycle()


        val layersGo: Array<Drawable?> = arrayOf(ContextCompat.getDrawable(context, R.drawable.shape_go_button_selected), defaultGoBackground)
        val layersNoGo: Array<Drawable?> = arrayOf(ContextCompat.getDrawable(context, R.drawable.shape_no_go_button), defaultNoGoBackground)

        val goLayerDrawableWithBorder = LayerDrawable(layersGo)
        val noGoLayerDrawableWithBorder = LayerDrawable(layersNoGo)

        candidateViewHolder.goButton.background = goLayerDrawableWithBorder
        // bindingAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is being
        // removed, and the listener receives that value as is; returning true consumes the long
        // press so the tap toast does not also fire.
        candidateViewHolder.goButton.setOnLongClickListener { goClickListener.onItemClick(candidateViewHolder.bindingAdapterPosition)
            true }
        candidateViewHolder.goButton.setOnClickListener{
            Toast.makeText(context, "Merci de faire un appuie long pour valider", Toast.LENGTH_LONG).show()
        }
        candidateViewHolder.noGoButton.background = noGoLayerDrawableWithBorder
        candidateViewHolder.noGoButton.setOnLongClickListener {
            noGoClickListener.onItemClick(candidateViewHolder.bindingAdapterPosition)
            true
        }

        candidateViewHolder.noGoButton.setOnClickListener {
            Toast.makeText(context, "Merci de faire un appuie long pour refuser", Toast.LENGTH_LONG).show()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CandidateViewHolder {
        Log.wtf("candidate item count", itemCount.toString())
        binding = ItemCandidatesListBinding.inflate(LayoutInflater.from(context), parent, false)
        return CandidateViewHolder(binding)
    }
}

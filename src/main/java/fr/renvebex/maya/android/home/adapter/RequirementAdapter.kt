/*
 * Binds requirements to list rows: zero-padded id, required head count, title, formatted deadline
 * and a marker for the transformable category. The company comes from HomeActivity.getCompany,
 * called on a background thread. It is bound on the UI thread only if the row still shows the same
 * id. filterList and getCharacterForElement work as in the contact list, but the letter comes from
 * the requirement name.
 */
package fr.renvebex.maya.android.home.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.turingtechnologies.materialscrollbar.INameableAdapter
import fr.renvebex.maya.android.data.customer.Company
import fr.renvebex.maya.android.data.need.Requirement
import fr.renvebex.maya.android.databinding.ItemRequirementListBinding
import fr.renvebex.maya.android.home.HomeActivity
import fr.renvebex.maya.android.utils.formatApiDate
import kotlin.concurrent.thread

class RequirementAdapter(var items: ArrayList<Requirement>, val context: Context) :
    RecyclerView.Adapter<RequirementViewHolder>(), INameableAdapter {

    private lateinit var binding: ItemRequirementListBinding

    /**
     * Pads with leading zeros to at least six characters: 42 becomes 000042, while 1234567 is left
     * at seven.
     */
    fun formatId(id: Int): String {
        var formattedId = id.toString()
        while (formattedId.length < 6) {
            formattedId = "0$formattedId"
        }
        return formattedId
    }

    fun filterList(filteredRequirements: ArrayList<Requirement>) {
        items = filteredRequirements
        notifyDataSetChanged()
    }

    /**
     * An empty name throws here, since indexing [0] needs at least one character.
     */
    override fun getCharacterForElement(element: Int): Char {
        return if (items.size == 0)
            '0'
        else
            items[element].name[0]
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RequirementViewHolder, position: Int) {
        val current = items[position]

        holder.requirementId.text = formatId(current.id)
        // Three required resources show as x3.
        holder.requirementPeopleNeeded.text = "x" + current.resources_required.toString()
        holder.requirementTitle.text = current.name
        holder.requirementDeadLine.text = formatApiDate(current.deadlineAt)

        if (current.category == "transformable")
            holder.requirementTransformableLogo.visibility = View.VISIBLE
        else
            holder.requirementTransformableLogo.visibility = View.GONE

        Log.wtf("requirement", current.toString())
        // The company is a path whose last segment must be the numeric id, or toInt throws.
        val currentCompanyId: Int = current.company!!.substringAfterLast("/").toInt()
        // getCompany runs off the main thread, and the result is posted back because views may
        // only be touched on the UI thread. context must be a HomeActivity. A holder rebound to
        // another requirement meanwhile shows another id, and keeps that requirement's company.
        thread {
            val company = (context as HomeActivity).getCompany(
                currentCompanyId
            )
            context.runOnUiThread {
                if (holder.requirementId.text.toString() == formatId(current.id))
                    bindCompany(company, holder, this)
            }
        }
    }

    /**
     * A name shows the text view, then a logo overrides it, so when both exist the logo is shown.
     * When neither exists, both views keep whatever state the reused row had.
     */
    private fun bindCompany(
        company: Company,
        holder: RequirementViewHolder,
        adapter: RequirementAdapter
    ) {
        if (company.name != null) {
            holder.requirementCompanyText.text = company.name
            holder.requirementCompanyLogo.visibility = View.GONE
            holder.requirementCompanyText.visibility = View.VISIBLE
        }

        if (company.logoUrl != null) {
            Picasso.get().load("https://app.example" + company.logoUrl)
                .into(holder.requirementCompanyLogo)
            holder.requirementCompanyLogo.visibility = View.VISIBLE
            holder.requirementCompanyText.visibility = View.GONE
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RequirementViewHolder {
        binding = ItemRequirementListBinding.inflate(LayoutInflater.from(context), parent, false)
        return RequirementViewHolder(binding)
    }
}

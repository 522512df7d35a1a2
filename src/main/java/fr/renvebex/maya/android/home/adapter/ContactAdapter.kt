/*
 * Binds contacts to list rows: name, job, rank medal, VIP, customer and buyer labels, and the
 * contact's company with its logo. The company is found by matching the numeric id at the end of
 * the contact's company path against the companies list given at construction. filterList swaps
 * the backing list, and getCharacterForElement reads from that same list, so the rows and the
 * fast-scroll letters always follow the last list passed in.
 */
package fr.renvebex.maya.android.home.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.turingtechnologies.materialscrollbar.INameableAdapter
import fr.renvebex.maya.android.R
import fr.renvebex.maya.android.data.contact.Contact
import fr.renvebex.maya.android.data.customer.Company
import fr.renvebex.maya.android.databinding.ItemContactListBinding

class ContactAdapter(
    var items: ArrayList<Contact>,
    val companies: ArrayList<Company>,
    val context: Context,
) :
    RecyclerView.Adapter<ViewHolder>(),
    INameableAdapter {

    private lateinit var binding: ItemContactListBinding

    /**
     * Tint filters for the medal icon, one per known rank; SRC_IN keeps the icon's shape and
     * replaces only its colour.
     */
    val goldRankFilter =
        PorterDuffColorFilter(Color.parseColor("#D2BD47"), PorterDuff.Mode.SRC_IN)
    val silverRankFilter =
        PorterDuffColorFilter(Color.parseColor("#D8D8D8"), PorterDuff.Mode.SRC_IN)
    val bronzeRankFilter =
        PorterDuffColorFilter(Color.parseColor("#D28B47"), PorterDuff.Mode.SRC_IN)

    /**
     * Keeps the passed list itself, not a copy, and rebinds every row.
     */
    fun filterList(filteredContacts: ArrayList<Contact>) {
        items = filteredContacts
        notifyDataSetChanged()
    }

    /**
     * Letter for the fast-scroll bar: the first letter of the first name, the key the list is
     * sorted on, or none for an empty first name. It is '0' for an empty list.
     */
    override fun getCharacterForElement(element: Int): Char? {
        return if (items.size == 0)
            '0'
        else
            items.get(element).firstname?.firstOrNull()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val current = items[position]
        holder.contactName.text = context.getString(
            R.string.display_first_and_last_name_of_contacts,
            current.firstname, current.lastname
        )

        //Set drawable differently according to rank value
        if (items[position].rank != null) {
            // Only gold, silver and bronze set a filter; any other non-null rank shows the medal
            // with whatever filter the reused view already had.
            holder.rankMedal.visibility = View.VISIBLE
            if (items[position].rank == "gold")
                holder.rankMedal.setColorFilter(goldRankFilter)
            if (items[position].rank == "silver")
                holder.rankMedal.setColorFilter(silverRankFilter)
            if (items[position].rank == "bronze")
                holder.rankMedal.setColorFilter(bronzeRankFilter)
        } else
            holder.rankMedal.visibility = View.GONE


        //VIP label visibility
        when (current.vip) {
            true -> {
                holder.contactVipBackground.visibility = View.VISIBLE
                holder.contactVipText.visibility = View.VISIBLE
            }
            else -> {
                holder.contactVipBackground.visibility = View.GONE
                holder.contactVipText.visibility = View.GONE
            }
        }

        //Customer label visibility
        when (current.customer) {
            true -> holder.contactClient.visibility = View.VISIBLE
            else -> holder.contactClient.visibility = View.GONE
        }

        //Buyer label visibility
        when (current.buyer) {
            true -> holder.contactBuyer.visibility = View.VISIBLE
            else -> holder.contactBuyer.visibility = View.GONE
        }

        // A null job and an empty job both fall back to the no-job text.
        if (current.job != null && current.job!!.isNotEmpty()) {
            holder.contactJob.text = current.job
        } else
            holder.contactJob.text = context.getString(R.string.no_job)

        // The empty Company is the fallback, so an unmatched id ends at the no-company text and no
        // logo. The text after the last slash must parse as an Int, or toInt throws: a path ending
        // in "/42" yields 42. The loop never stops early, so when two entries share an id, the
        // last one wins.
        var company = Company()
        val currentCompanyId: Int = current.company!!.substringAfterLast("/").toInt()
        companies.forEach {
            if (it.id != null && it.id == currentCompanyId)
                company = it
        }

        if (company.name != null) {
            holder.contactCompany.text = company.name
        } else
            holder.contactCompany.text = context.getString(R.string.no_company)

        // The logo path is appended to a fixed host prefix. Without a logo, the view is emptied,
        // and a load still pending for it is cancelled, so a recycled row shows no other logo.
        if (company.logoUrl != null)
            Picasso.get().load("https://app.example" + company.logoUrl)
                .into(holder.contactLogo)
        else {
            Picasso.get().cancelRequest(holder.contactLogo)
            holder.contactLogo.setImageDrawable(null)
        }
    }

    /**
     * Each call inflates a new row; the binding field only keeps the latest one.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        binding = ItemContactListBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }
}

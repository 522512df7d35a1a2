/*
 * Keeps the views of one contact row, read once from its binding, for ContactAdapter to fill on
 * every bind. Several of them are shown or hidden per contact: the VIP background and text pair,
 * the customer and buyer labels, and the rank medal.
 */
package fr.renvebex.maya.android.home.adapter

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import fr.renvebex.maya.android.databinding.ItemContactListBinding

class ViewHolder(binding: ItemContactListBinding) : RecyclerView.ViewHolder(binding.root) {
    val contactName: TextView = binding.itemContactName
    val contactCompany: TextView = binding.itemContactCompany
    val contactVipBackground: FrameLayout = binding.vipBackground
    val contactVipText: TextView = binding.vipText
    val contactClient: TextView = binding.itemVipIcon
    val contactBuyer: TextView = binding.itemBuyerIcon
    val contactLogo: ImageView = binding.itemContactLogo
    val contactJob: TextView = binding.contactJob
    val rankMedal: ImageView = binding.rankMedal
}

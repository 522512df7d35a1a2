/*
 * Keeps the views of one requirement row, read once from its binding, so RequirementAdapter can
 * set them on each bind without looking them up again. The company text and company logo views are
 * shown one at a time by the adapter.
 */
package fr.renvebex.maya.android.home.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import fr.renvebex.maya.android.databinding.ItemRequirementListBinding

class RequirementViewHolder(binding: ItemRequirementListBinding) :
    RecyclerView.ViewHolder(binding.root) {
    val requirementId: TextView = binding.requirementId
    val requirementPeopleNeeded: TextView = binding.requirementPeopleNeeded
    val requirementTitle: TextView = binding.homeItemRequirementTitle
    val requirementDeadLine: TextView = binding.requirementDeadline
    val requirementCompanyText: TextView = binding.itemRequirementLogoCompanyInitial
    val requirementCompanyLogo: ImageView = binding.itemRequirementLogoCompany
    val requirementTransformableLogo: ImageView = binding.transformableLogo
}

/*
 * Shows a bottom sheet with a navigation view and forwards menu choices to the hosting
 * RequirementActivity. onCreateView creates the binding first, and onViewCreated then reads it to
 * install the item listener, so that order is required.
 */
package fr.renvebex.maya.android.requirement.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import fr.renvebex.maya.android.R
import fr.renvebex.maya.android.databinding.FragmentBottomDrawerBinding
import fr.renvebex.maya.android.requirement.RequirementActivity

class BottomNavigationDrawerRequirementFragment: BottomSheetDialogFragment() {
    private lateinit var requirementActivity: RequirementActivity
    private lateinit var binding: FragmentBottomDrawerBinding


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Uses the fragment's own inflater and no parent view.
        binding = FragmentBottomDrawerBinding.inflate(layoutInflater)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Throws ClassCastException if the host is any other activity.
        requirementActivity = activity as RequirementActivity
        binding.navigationView.setNavigationItemSelectedListener {
            when (it.itemId) {
                R.id.requirement_display -> {
                    requirementActivity.displayRequirementList()
                }
                R.id.contact_display -> {
                    requirementActivity.displayContactList()
                }
            }
            // Every id is reported as handled, even one that matches neither branch.
            true
        }
    }
}

/*
 * Shows a bottom-sheet menu that switches the home screen between the contact list and the
 * requirement list. onViewCreated attaches the selection listener and checks the item that matches
 * what the host HomeActivity currently displays. onDrawerItemSelected then closes any add screen
 * shown in the activity's frame container, moves the check mark and asks the activity to show the
 * chosen list. The previously checked item is kept so the next selection can uncheck it.
 */
package fr.renvebex.maya.android.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import fr.renvebex.maya.android.databinding.FragmentBottomDrawerBinding
import fr.renvebex.maya.android.home.HomeActivity

class BottomNavigationDrawerFragment : BottomSheetDialogFragment() {

    /**
     * Assigned in onViewCreated; a selection cannot arrive before then, since the listener is
     * attached there too.
     */
    lateinit var previousItem: MenuItem
    private lateinit var homeActivity: HomeActivity

    private lateinit var binding: FragmentBottomDrawerBinding

    /**
     * Always returns true, so the navigation view treats every selection as handled.
     */
    private fun onDrawerItemSelected(menuItem: MenuItem): Boolean {
        // Hides the add screen and shows the recycler view again, so the chosen list is visible.
        if (homeActivity.isAddFragmentDisplay) {
            homeActivity.binding.homeFrameContainer.visibility = View.GONE
            homeActivity.isAddFragmentDisplay = false
            homeActivity.binding.homeDisplayRecyclerView.visibility = View.VISIBLE
        }
        previousItem.isChecked = false
        when (menuItem.itemId) {
            fr.renvebex.maya.android.R.id.contact_display -> {
                menuItem.isChecked = true
                homeActivity.displayContactList()
            }

            fr.renvebex.maya.android.R.id.requirement_display -> {
                menuItem.isChecked = true
                homeActivity.displayRequirementList()
            }
        }
        // The item is checked only in the two branches above, so any other id leaves the sheet
        // open.
        if (menuItem.isChecked) {
            dismiss()
        }

        // Stored even when no branch matched.
        previousItem = menuItem
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        binding = FragmentBottomDrawerBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Throws ClassCastException if the hosting activity is not a HomeActivity.
        homeActivity = activity as HomeActivity

        binding.navigationView.setNavigationItemSelectedListener { item ->
            onDrawerItemSelected(item)
        }
        // When isContactsDisplay is true the contact item is checked, otherwise the requirement
        // item.
        previousItem = if (homeActivity.isContactsDisplay) {
            binding.navigationView.menu.findItem(fr.renvebex.maya.android.R.id.contact_display)
        } else {
            binding.navigationView.menu.findItem(fr.renvebex.maya.android.R.id.requirement_display)
        }
        previousItem.isChecked = true
    }
}

/*
 * Shows the contact screen's navigation menu as a bottom sheet and forwards a chosen item to the
 * host ContactActivity, which switches between the contact list and the requirement list. The
 * listener is attached in onViewCreated, after the activity reference is set.
 */
package fr.renvebex.maya.android.contact.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import fr.renvebex.maya.android.R
import fr.renvebex.maya.android.contact.ContactActivity
import fr.renvebex.maya.android.databinding.FragmentBottomDrawerBinding

class BottomNavigationDrawerContactFragment : BottomSheetDialogFragment() {

    private lateinit var contactActivity: ContactActivity
    private lateinit var binding: FragmentBottomDrawerBinding

    /**
     * Every item, known or not, returns true, so each tap is reported as handled.
     */
    private fun onNavigationItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.contact_display -> {
            contactActivity.displayContactList()
            true
        }
        R.id.requirement_display -> {
            contactActivity.displayRequirementList()
            true
        }
        else -> true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBottomDrawerBinding.inflate(
            LayoutInflater.from(context),
            container,
            false
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast fails unless the sheet is shown by ContactActivity.
        contactActivity = activity as ContactActivity
        binding.navigationView.setNavigationItemSelectedListener(this::onNavigationItemSelected)
    }
}

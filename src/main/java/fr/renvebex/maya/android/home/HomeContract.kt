/*
 * Declares the home screen's two sides. View lists what the screen must show or do: the contact
 * and requirement lists, search, adding a contact, vCard intents, keyboard, logout, scroll
 * indicator, perimeter and bottom bar menu. UserActionsListener lists the requests handed from the
 * screen to the other side: loading, paging and refreshing lists, navigation, submitting a contact
 * and saving requirement relations.
 */
package fr.renvebex.maya.android.home

import android.content.Intent
import fr.renvebex.maya.android.data.contact.Contact
import fr.renvebex.maya.android.data.need.Requirement
import java.util.ArrayList

interface HomeContract {
    interface View {
        fun displayContactList()
        fun displayRequirementList()
        fun displaySearchDialog()
        fun displayAddContact()
        fun handleVCardIntent(intent : Intent)
        fun hideKeyboard()
        fun logout()
        fun addDragScrollIndicator()
        fun removeDragScrollIndicator()
        fun changePerimeter()
        fun initBottomAppBarMenu();
    }

    /**
     * The loading methods take the concrete HomeActivity rather than View, so any implementation
     * is bound to that activity.
     */
    interface UserActionsListener {
        fun doLogout()
        fun doRefresh(view: HomeActivity)
        fun getContactList(view: HomeActivity)
        fun getContactListWithPagination(view: HomeActivity, page: Int)
        fun getFullContactList(view: HomeActivity, page: Int)
        fun getUpdatedContactList(view: HomeActivity, page: Int, lastUpdate: String)
        fun getRequirementList(view: HomeActivity)
        fun navigateToContact(contact: Contact)
        fun navigateToRequirement(requirement: Requirement)
        fun submitContact(view: HomeActivity, contact: Contact)
        fun buildRelationRequirementContact(requirements: ArrayList<Requirement>)
        fun tryToSaveRelations()
    }
}

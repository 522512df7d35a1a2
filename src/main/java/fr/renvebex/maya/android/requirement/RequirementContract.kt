/*
 * Declares the contract for the requirement screen: View lists what the screen must display
 * (candidates, go/no-go results, validation dialogs), and UserActionsListener lists the loading,
 * saving, validation and navigation requests made on its behalf.
 */
package fr.renvebex.maya.android.requirement

import android.content.Context

import fr.renvebex.maya.android.data.need.NeedCandidate
import fr.renvebex.maya.android.data.need.Requirement

interface RequirementContract {

    interface View {
        fun displayCandidate()
        fun addValidationGoDialog()
        fun addValidationNoGoDialog()
        fun addRequirementCompleteDialog()
        fun displayGoNoGo()
    }

    /**
     * Every action receives the concrete RequirementActivity or a plain Context, never the View
     * interface.
     */
    interface UserActionsListener {
        fun getFunctions(view: RequirementActivity, functions: String)
        fun getExpertises(view: RequirementActivity, expertises: String)
        fun updateRequirement(view: RequirementActivity, requirement: Requirement)
        fun getNeedCandidateList(view: RequirementActivity, requirementId: Int)
        fun getAssociatedContacts(view: RequirementActivity, requirementId: Int)
        fun submitValidation(view: RequirementActivity, candidate: NeedCandidate)
        fun navigateToHomeRequirement(context: Context)
        fun navigateToHomeContact(context: Context)
    }
}

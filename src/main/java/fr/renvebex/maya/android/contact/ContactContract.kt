package fr.renvebex.maya.android.contact

import android.content.Context

import androidx.fragment.app.Fragment

import fr.renvebex.maya.android.apiData.contact.ReportToSent
import fr.renvebex.maya.android.data.contact.AppointmentItem
import fr.renvebex.maya.android.data.contact.CommentItem
import fr.renvebex.maya.android.data.contact.Contact
import fr.renvebex.maya.android.data.contact.PhoneNumber
import fr.renvebex.maya.android.data.contact.ReminderItem
import fr.renvebex.maya.android.data.need.Requirement

import java.util.ArrayList

/**
 * Pairs the contact screen with the object that handles its user actions. Neither interface refers
 * to the other, so an implementation only needs the matching half.
 */
interface ContactContract {

    interface View {

        fun displayFragment(mFragment: Fragment) // Used to switch fragments

        fun initFab() // Init the floating action button

    }

    /**
     * Every method returns Unit, so results cannot come back as return values. Most methods take
     * the ContactActivity to act on, except loadReportFile, doLogout and the navigate methods.
     */
    interface UserActionsListener {

        //get the list hystorique of contact
        fun getHistoryList(contactId: Int, view: ContactActivity)

        //get a need list to select one need
        fun getNeedCandidateList(view: ContactActivity, requirementId: Int)

        //get all deccessor need to show them into client view
        fun getAssociatedRequirement(contactId: Int, view: ContactActivity)

        //get all users list for treatment person
        fun getUsers(view: ContactActivity)

        //get all agencys relative to departments
        fun getAllAgencies(view: ContactActivity)

        //get all departments
        fun getAllDepartments(view: ContactActivity)

        //get consultants list
        fun getConsultants(view: ContactActivity)

        //get all reffering adress from main company
        fun getContactRelations(companyId: Int, addressId: Int, contactId: Int, view: ContactActivity)

        //get the main user of logged agency
        fun getMainUser(view: ContactActivity)

        //get all local address's of contact
        fun getLocalContactAddress(addressId: Int, view: ContactActivity)

        //get the list of the contact's phone number's
        fun getPhoneNumbers(view: ContactActivity, contactId: Int)

        //to update contact
        fun updateContact(contact: Contact, phoneNumbers: ArrayList<PhoneNumber>, view: ContactActivity)

        /**
         * The view comes before the id here, as in getNeedCandidateList and getPhoneNumbers.
         * Elsewhere the id comes first, so check the order when adding a method.
         */
        fun loadDepartmentFromCompany(view: ContactActivity, companyId: Int)

        // ******************** GESTION DES APPOINTEMENTS ********************
        //update a appointment
        fun patchAppointment(appointment: AppointmentItem, view: ContactActivity)

        //record the new appointment
        fun submitAppointment(appointment: AppointmentItem, view: ContactActivity)

        // delete a appointment
        fun deleteAppointment(appointment: AppointmentItem, view: ContactActivity)

        // ********************* GESTION DES COMMENTS ***********************************************
        //to update the comment
        fun patchComment(comment: CommentItem, view: ContactActivity)

        //to add a new comment
        fun submitComment(comment: CommentItem, view: ContactActivity)

        // ********************* GESTION DES REMINDER ***********************************************
        //to update the reminder
        fun patchReminder(reminder: ReminderItem, view: ContactActivity)

        //to add a new reminder
        fun submitReminder(reminder: ReminderItem, view: ContactActivity)

        // ********************* GESTION DES REPORT ***********************************************
        //to update the report
        fun patchReport(report: ReportToSent, view: ContactActivity)

        //to add a new report
        fun submitReport(report: ReportToSent, view: ContactActivity)

        /**
         * This id is a String, while every other id in this contract is an Int.
         */
        fun loadReportFile(id: String)

        /**
         * Takes no view or Context, unlike the navigate methods below.
         */
        fun doLogout()

        // ************************* PREND EN COMPTE LA MISE A JOUR DES CONTACTS **********************************
        fun navigateToHomeContact(context: Context)

        // ************************* PREND EN COMPTE LA MISE A JOUR DES BESOINS **********************************
        fun navigateToRequirement(requirement: Requirement)

        /**
         * Takes a Context like navigateToHomeContact, whereas navigateToRequirement takes only the
         * Requirement.
         */
        fun navigateToHomeRequirement(context: Context)
    }
}

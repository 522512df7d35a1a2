/*
 * Shows one contact: it reads the contact from the launching intent, asks ContactPresenter for the
 * related data, and swaps identity, history and editor fragments in one container. Each presenter
 * answer comes in through a retrieve method that stores the data, sets a flag and calls the create
 * builders. A builder runs only once all of its inputs are present, so answers may arrive in any
 * order, and a later answer rebuilds the fragment. The bottom app bar switches between the
 * identity and history tabs and tints the active one rose. Speed-dial editors go on the back
 * stack, and fabDisplay and historyDisplayed tell onBackPressed whether to pop one editor and
 * which tab tint to restore.
 */
package fr.renvebex.maya.android.contact

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.floatingactionbutton.FloatingActionButton

import fr.renvebex.maya.android.R
import fr.renvebex.maya.android.apiData.contact.ReportToSent
import fr.renvebex.maya.android.contact.dialog.ModifyContactClassification
import fr.renvebex.maya.android.contact.fragment.AddCommentFragment
import fr.renvebex.maya.android.contact.fragment.AddMeetingFragment
import fr.renvebex.maya.android.contact.fragment.AddReminderFragment
import fr.renvebex.maya.android.contact.fragment.AddReportFragment
import fr.renvebex.maya.android.contact.fragment.AppointmentChangeFragment
import fr.renvebex.maya.android.contact.fragment.BottomNavigationDrawerContactFragment
import fr.renvebex.maya.android.contact.fragment.ChangeCommentFragment
import fr.renvebex.maya.android.contact.fragment.ContactChangeFragment
import fr.renvebex.maya.android.contact.fragment.HistoryFragment
import fr.renvebex.maya.android.contact.fragment.IdentityFragment
import fr.renvebex.maya.android.contact.fragment.ReminderChangeFragment
import fr.renvebex.maya.android.contact.fragment.ReportChangeFragment
import fr.renvebex.maya.android.data.Agency
import fr.renvebex.maya.android.data.User
import fr.renvebex.maya.android.data.contact.Address
import fr.renvebex.maya.android.data.contact.AppointmentItem
import fr.renvebex.maya.android.data.contact.CommentItem
import fr.renvebex.maya.android.data.contact.Consultant
import fr.renvebex.maya.android.data.contact.Contact
import fr.renvebex.maya.android.data.contact.Department
import fr.renvebex.maya.android.data.contact.HistoryList
import fr.renvebex.maya.android.data.contact.PhoneNumber
import fr.renvebex.maya.android.data.contact.ReminderItem
import fr.renvebex.maya.android.data.contact.ReportItem
import fr.renvebex.maya.android.data.customer.Company
import fr.renvebex.maya.android.data.need.Requirement
import fr.renvebex.maya.android.data.relation.CompanyGroupPair
import fr.renvebex.maya.android.data.relation.RequirementAndCandidatesStatus
import fr.renvebex.maya.android.databinding.ActivityContactBinding
import fr.renvebex.maya.android.databinding.FabSpeedDialBinding
import fr.renvebex.maya.android.databinding.FragmentIdentityBinding

/**
 * Acts as the View that ContactPresenter calls back. The presenter is given this activity in
 * onCreate, and its answers come back through the public retrieve methods below.
 */
class ContactActivity : AppCompatActivity(), ContactContract.View {

    lateinit var binding: ActivityContactBinding
    lateinit var fabSpeedDialBinding: FabSpeedDialBinding
    lateinit var fragmentIdentityBinding: FragmentIdentityBinding

    /**
     * Set in loadIntentData from the intent extra "contact". Every presenter request and every
     * fragment built here uses it or its id.
     */
    lateinit var localContact: Contact
    private lateinit var localAddress: Address
    private lateinit var localPhoneNumbers: ArrayList<PhoneNumber>
    private lateinit var localCompanyAndGroup: CompanyGroupPair
    private lateinit var localDepartments: ArrayList<Department>
    /**
     * Filled by retrieveDepartmentOfCurrentCompany. Unlike most of the fields here it is public,
     * so code outside this class can read it.
     */
    lateinit var localDepartmentsOfCompany: ArrayList<Department>
    private lateinit var distantConsultant: ArrayList<Consultant>
    private lateinit var localUsers: ArrayList<User>
    private lateinit var mainUser: User
    private lateinit var localAgencies:ArrayList<Agency>

    lateinit var presenter: ContactPresenter

    private lateinit var identityFragment: IdentityFragment
    private lateinit var historyFragment: HistoryFragment
    private lateinit var contactChangeFragment: ContactChangeFragment

    private lateinit var addMeetingFragment: AddMeetingFragment
    private lateinit var addReportFragment: AddReportFragment
    private lateinit var appointmentChangeFragment: AppointmentChangeFragment
    private lateinit var reportChangeFragment: ReportChangeFragment

    private lateinit var addCommentFragment: AddCommentFragment
    private lateinit var addReminderFragment: AddReminderFragment

    private lateinit var changeCommentFragment: ChangeCommentFragment

    private lateinit var reminderChangeFragment: ReminderChangeFragment

    /**
     * historyDisplayed is true while the history tab is selected. fabDisplay is false while an
     * editor has hidden the speed dial. Each Retrieved flag below marks that its presenter answer
     * has been stored.
     */
    private var historyDisplayed = false
    private var addressRetrieved = false
    private var fabDisplay = true
    private var historyRetrieved = false
    private var requirementsRetrieved = false
    private var companyRetrieved = false
    private var usersRetrieved = false
    private var mainUserRetrieved = false
    private var consultantsRetrieved = false
    private var agenciesRetrieved = false
    private var departmentsOfCompanyRetrieved = false
    /**
     * Starts as an empty HistoryList, so a read made before retrieveHistory never meets an
     * uninitialized field.
     */
    private var historyList: HistoryList = HistoryList()
    /**
     * Both lists are vals that retrieveRequirements empties and refills, so the list objects stay
     * the same across reloads.
     */
    private val requirementAndCandidates = arrayListOf<RequirementAndCandidatesStatus>()
    private val requirements = arrayListOf<Requirement>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Its fragments and dialogs are not restored: the dialogs hold the activity and views
        // they were given and cannot be rebuilt, and the callbacks below rebuild the tabs.
        super.onCreate(null)
        // Prevent screenshots and screen recording of contact data
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        // The content view comes from binding. fabSpeedDialBinding is inflated on its own and is
        // only used by setupBottomAppBar.
        binding = ActivityContactBinding.inflate(layoutInflater)
        fabSpeedDialBinding = FabSpeedDialBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The presenter and its database instance are set up before loadIntentData, because
        // loadIntentData starts every presenter request.
        presenter = ContactPresenter(this)
        presenter.getDbInstance()

        initFab()

        loadIntentData()

        setupToolbar()
        setupBottomAppBar()
        // At start the identity tab is the selected one, so its icon is tinted rose.
        // displayFragment and the tab handler change this tint later.
        val identityIcon = this.getDrawable(R.drawable.baseline_face_black_24)
        identityIcon?.setTint(this.getColor(R.color.template_rose))
        findViewById<BottomAppBar>(R.id.speed_dial_bottom_appbar).menu.findItem(R.id.identity_icon)
            .setIcon(identityIcon)
    }

    override fun onDestroy() {
        // The presenter's database is closed before the activity's own teardown runs.
        presenter.closeCurrentDb()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // Requests the requirements again after clearRequirementsList has reset the flag, for
        // example on return from the contact or requirement screens. On the first resume the
        // request from loadIntentData may still be pending, so a second request can go out.
        // retrieveRequirements clears its lists before filling them, so a second answer replaces
        // the data rather than doubling it.
        if (!requirementsRetrieved) {
            presenter.getAssociatedRequirement(localContact.id, this)
        }
    }

    private fun setupToolbar() {
        val bar = findViewById<BottomAppBar>(R.id.speed_dial_bottom_appbar)
        bar.setNavigationContentDescription(getString(R.string.navigation_description))

        // The navigation button of the bottom app bar opens the contact drawer as a bottom sheet.
        bar.setNavigationOnClickListener { bottomNavigationMenuButton ->
            showBottomNavigationDrawer(bottomNavigationMenuButton)
        }
    }

    private fun setupBottomAppBar() {
        fabSpeedDialBinding.speedDialBottomAppbar.inflateMenu(R.menu.contact_navigation_menu)

        val bar = findViewById<BottomAppBar>(R.id.speed_dial_bottom_appbar)
        bar.menu.findItem(R.id.identity_icon).isVisible = true
        bar.menu.findItem(R.id.history_icon).isVisible = true

        // The menu is put on the bar actually on screen. Its items are then routed to
        // onBottomNavigationItemSelected with this activity and bar.
        bar.replaceMenu(R.menu.contact_navigation_menu)
        bar.setOnMenuItemClickListener { item ->
            onBottomNavigationItemSelected(this, bar, item)
        }
    }

    private fun showBottomNavigationDrawer(bottomNavigationMenuButton: View) {
        // A new drawer fragment is created for each click, and its own tag is passed to show.
        val bottomNavigationDrawerFragment = BottomNavigationDrawerContactFragment()
        bottomNavigationDrawerFragment.show(
            supportFragmentManager,
            bottomNavigationDrawerFragment.tag
        )
    }

    /**
     * Speed-dial items open fragments that exist only after their create* method has run. The
     * comment fragment is built in loadIntentData, and the others are built from presenter
     * callbacks; until then their items do nothing.
     */
    override fun initFab() {
        binding.contactFabSpeedDial.addOnMenuItemClickListener { _, _, itemId ->
            when (itemId) {
                R.id.speed_dial_appointment -> if (::addMeetingFragment.isInitialized) displayFragment(addMeetingFragment)
                // No isInitialized check is needed here, because loadIntentData builds this
                // fragment during onCreate, before any click can happen.
                R.id.speed_dial_comment -> displayFragment(addCommentFragment)
                R.id.speed_dial_edit -> if (::contactChangeFragment.isInitialized) displayFragment(contactChangeFragment)
                R.id.speed_dial_edit_classification -> {
                    // A new dialog is built for each click from the current localContact, and it
                    // is given this activity.
                    ModifyContactClassification(localContact, this)
                        .show(supportFragmentManager, "departmentDialog")
                }
                R.id.speed_dial_reminder -> if (::addReminderFragment.isInitialized) displayFragment(addReminderFragment)
                else -> {
                }
            }
        }
    }

    /**
     * An editor is not one of the tabs, so both tab icons are tinted blue. The replace goes on the
     * back stack so that onBackPressed can pop it and return to the tab underneath.
     */
    override fun displayFragment(mFragment: Fragment) {
        val bar = findViewById<BottomAppBar>(R.id.speed_dial_bottom_appbar)
        val identityIcon = this.getDrawable(R.drawable.baseline_face_black_24)
        identityIcon?.setTint(this.getColor(R.color.template_blue))
        bar.menu.findItem(R.id.identity_icon).setIcon(identityIcon)
        val historyIcon = this.getDrawable(R.drawable.baseline_assessment_black_24)
        historyIcon?.setTint(this.getColor(R.color.template_blue))
        bar.menu.findItem(R.id.history_icon).setIcon(historyIcon)
        supportFragmentManager.beginTransaction().replace(R.id.contact_fragment_container, mFragment)
            .addToBackStack(null).commit()
    }

    /**
     * Empties the whole back stack first, so any open editors are dropped and the identity
     * fragment, once built, becomes the only content.
     */
    fun displayIdentityFragment() {
        val button: FloatingActionButton = findViewById(R.id.speed_dial_fab)
        // Setting fabDisplay to true means the next back press leaves the screen instead of
        // popping an editor.
        fabDisplay = true

        button.show()
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        // If the identity fragment has not been built yet, the pop leaves showing whichever tab
        // fragment was last committed without the back stack.
        if (::identityFragment.isInitialized) supportFragmentManager.beginTransaction()
            .replace(R.id.contact_fragment_container, identityFragment).commit()
    }

    fun hideFabSpeedDial() {
        // Sets fabDisplay to false, so that the next back press pops the open editor and shows the
        // button again.
        binding.contactFabSpeedDial.hide()
        fabDisplay = false
    }

    private fun createAddReminderFragment() {
        // It needs the requirements, the main user and the users. It is called again by each of
        // those callbacks and by retrievePhoneNumbers, so every later call rebuilds it with the
        // current lists.
        if (requirementsRetrieved && mainUserRetrieved && usersRetrieved) {
            addReminderFragment = AddReminderFragment.newInstance(localContact,mainUser,localUsers, requirements)
        }
    }

    private fun createAddMeetingFragment() {
        // It needs five inputs: main user, address, agencies, users and consultants. Until all
        // five are stored, the speed-dial appointment item does nothing.
        if (mainUserRetrieved && addressRetrieved && agenciesRetrieved && usersRetrieved && consultantsRetrieved) {
            addMeetingFragment = AddMeetingFragment.newInstance(
                localContact, localAddress, localAgencies, mainUser, localUsers, distantConsultant
            )
        }
    }

    private fun createContactChangeFragment(){
        // It is built only from retrievePhoneNumbers. The edit item therefore stays inert until
        // the phone numbers arrive, and each later phone-number answer rebuilds it.
        contactChangeFragment = ContactChangeFragment.newInstance(localContact,localPhoneNumbers)
    }

    /**
     * Builds and shows the identity fragment only once address, requirements, company, company
     * departments, phone numbers and the department list have all arrived. It is called from
     * every matching callback, so whichever of them arrives last triggers it. A later callback
     * rebuilds and shows it again.
     */
    private fun createIdentityFragment() {
        // Phone numbers and the department list have no Retrieved flag, so their arrival is tested
        // with isInitialized instead.
        if (addressRetrieved && requirementsRetrieved && companyRetrieved && departmentsOfCompanyRetrieved
            && ::localPhoneNumbers.isInitialized && ::localDepartments.isInitialized) {
            identityFragment = IdentityFragment.newInstance(
                localContact,
                localAddress,
                requirementAndCandidates,
                localCompanyAndGroup,
                localPhoneNumbers,
                localDepartments,
                localDepartmentsOfCompany
            )

            // The callback that completes the set may run off the main thread, so the fragment
            // transaction is posted to the UI thread.
            runOnUiThread { displayIdentityFragment() }
        }
    }

    private fun createHistoryFragment() {
        // It needs the users, the history and the consultants. It is rebuilt on each later call
        // from retrieveUsers, retrieveConsultants or retrieveHistory.
        if (usersRetrieved && historyRetrieved && consultantsRetrieved) {
            historyFragment = HistoryFragment.newInstance(
                localContact, localUsers, historyList.historyListItem, distantConsultant
            )
            // Shows the history fragment right away only if the history tab was already selected.
            // Otherwise it waits until the tab is picked. The users may arrive off the main thread.
            if (historyDisplayed) {
                runOnUiThread { displayHistoryFragment() }
            }
        }
    }

    private fun displayHistoryFragment() {
        val button: FloatingActionButton = findViewById(R.id.speed_dial_fab)
        if (!::historyFragment.isInitialized) {
            // The identity card shows its progress bar until createHistoryFragment, seeing the
            // history tab selected, shows the history.
            if (::identityFragment.isInitialized && identityFragment.view != null) {
                identityFragment.binding.loadHistory.visibility = View.VISIBLE
            }
            fabDisplay = true
            button.show()
            // Popping the whole back stack drops any open editor. No fragment is committed here,
            // because the history fragment does not exist yet.
            supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        } else {
            fabDisplay = true
            button.show()
            // The back stack is emptied before the replace, so a back press that follows cannot
            // bring an old editor back over the history tab.
            supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            supportFragmentManager.beginTransaction()
                .replace(R.id.contact_fragment_container, historyFragment).commit()
        }
    }

    private fun onBottomNavigationItemSelected(
        activity: ContactActivity,
        navigation: BottomAppBar,
        menuItem: MenuItem
    ): Boolean {
        // historyDisplayed is set before the display call. A history answer that arrives later
        // then sees the tab selected and shows itself from createHistoryFragment.
        if (menuItem.itemId == R.id.identity_icon) {
            historyDisplayed = false
            activity.displayIdentityFragment()
            val historyIcon = activity.getDrawable(R.drawable.baseline_assessment_black_24)
            historyIcon?.setTint(activity.getColor(R.color.template_blue))
            navigation.menu.findItem(R.id.history_icon).setIcon(historyIcon)
            val identityIcon = activity.getDrawable(R.drawable.baseline_face_black_24)
            identityIcon?.setTint(activity.getColor(R.color.template_rose))
            menuItem.setIcon(identityIcon)
        } else if (menuItem.itemId == R.id.history_icon) {
            historyDisplayed = true
            activity.displayHistoryFragment()
            val identityIcon = activity.getDrawable(R.drawable.baseline_face_black_24)
            identityIcon?.setTint(activity.getColor(R.color.template_blue))
            navigation.menu.findItem(R.id.identity_icon).setIcon(identityIcon)
            val historyIcon = activity.getDrawable(R.drawable.baseline_assessment_black_24)
            historyIcon?.setTint(activity.getColor(R.color.template_rose))
            menuItem.setIcon(historyIcon)
        }

        // Returning true marks every bar item as handled, including ids that match neither tab.
        return true
    }

    override fun onBackPressed() {
        val button: FloatingActionButton = findViewById(R.id.speed_dial_fab)
        val bar = findViewById<BottomAppBar>(R.id.speed_dial_bottom_appbar)
        // Example: an editor opened through displayFragment hides the speed dial, so fabDisplay is
        // false. Back then pops only that editor, shows the button again and re-tints the tab that
        // historyDisplayed says is underneath. When fabDisplay is true, the default back handling
        // runs.
        if (!fabDisplay) {
            button.show()
            fabDisplay = true
            supportFragmentManager.popBackStackImmediate()
            if (historyDisplayed) {
                val identityIcon = this.getDrawable(R.drawable.baseline_face_black_24)
                identityIcon?.setTint(this.getColor(R.color.template_blue))
                bar.menu.findItem(R.id.identity_icon).setIcon(identityIcon)
                val historyIcon = this.getDrawable(R.drawable.baseline_assessment_black_24)
                historyIcon?.setTint(this.getColor(R.color.template_rose))
                bar.menu.findItem(R.id.history_icon).setIcon(historyIcon)
            } else {
                val identityIcon = this.getDrawable(R.drawable.baseline_face_black_24)
                identityIcon?.setTint(this.getColor(R.color.template_rose))
                bar.menu.findItem(R.id.identity_icon).setIcon(identityIcon)
                val historyIcon = this.getDrawable(R.drawable.baseline_assessment_black_24)
                historyIcon?.setTint(this.getColor(R.color.template_blue))
                bar.menu.findItem(R.id.history_icon).setIcon(historyIcon)
            }
        } else {
            super.onBackPressed()
        }
    }

    private fun loadIntentData() {
        // Both the extras and the cast are forced, so a launch without a Contact under "contact"
        // throws here.
        localContact =
            this.intent.extras!!.getSerializable("contact") as Contact

        // All requests go out at once, and their answers come back through the retrieve methods in
        // any order.
        presenter.getMainUser(this)
        presenter.getConsultants(this)
        presenter.getUsers(this)
        presenter.getPhoneNumbers(this, localContact.id)
        presenter.getHistoryList(localContact.id, this)
        presenter.getAssociatedRequirement(localContact.id, this)
        // Ids are parsed from the text after the last slash, so a value ending in "/42" gives 42.
        // A non-numeric tail makes toInt throw. The company here is forced with !!, while a
        // missing address gives 0. In the two calls below, a missing company or address also gives
        // 0.
        presenter.getContactRelations(
            localContact.company!!.substringAfterLast("/").toInt(),
            localContact.address?.substringAfterLast("/")?.toInt() ?: 0,
            localContact.id,
            this
        )
        presenter.getAllAgencies(this)
        presenter.getAllDepartments(this)
        presenter.loadDepartmentFromCompany(
            this,
            localContact.company?.substringAfterLast("/")?.toInt() ?: 0
        )
        presenter.getLocalContactAddress(
            localContact.address?.substringAfterLast("/")?.toInt() ?: 0,
            this
        )
        // Built at once because it needs only the contact. initFab relies on it being set by the
        // end of onCreate.
        addCommentFragment = AddCommentFragment.newInstance(localContact)
    }

    fun retrieveAgencies(agencies: ArrayList<Agency>){
        // Agencies are used only by the appointment fragments.
        localAgencies = agencies
        agenciesRetrieved = true
        createAddMeetingFragment()
    }

    fun retrieveUsers(users:ArrayList<User>){
        // Users are an input to three builders, so all three are retried.
        localUsers = users
        usersRetrieved = true
        createAddMeetingFragment()
        createAddReminderFragment()
        createHistoryFragment()
    }
    fun retrieveConsultants(consultant: ArrayList<Consultant>){
        distantConsultant = consultant
        consultantsRetrieved = true
        createHistoryFragment()
        createAddMeetingFragment()
    }
    /**
     * The main user gates the meeting and reminder editors, as well as comment and appointment
     * changes.
     */
    fun retrieveMainUser(user:User){
        mainUser = user
        mainUserRetrieved = true
        createAddMeetingFragment()
        createAddReminderFragment()
    }

    fun retrieveDepartments(departments: ArrayList<Department>) {
        // No flag is set here. createIdentityFragment checks whether localDepartments is
        // initialized instead.
        localDepartments = departments
        createIdentityFragment()
    }

    fun retrieveDepartmentOfCurrentCompany(
        departments: ArrayList<Department>
    ) {
        localDepartmentsOfCompany = departments
        departmentsOfCompanyRetrieved = true
        createIdentityFragment()
    }

    fun retrieveAddress(address: Address) {
        localAddress = address
        addressRetrieved = true
        createAddMeetingFragment()
        createIdentityFragment()
    }

    fun retrievePhoneNumbers(phoneNumbers: ArrayList<PhoneNumber>) {
        // Phone numbers feed only the identity and contact-change fragments. The meeting and
        // reminder builders are retried as well, and they rebuild if their own inputs are already
        // present.
        this.localPhoneNumbers = phoneNumbers

        createIdentityFragment()
        createAddMeetingFragment()
        createAddReminderFragment()
        createContactChangeFragment()
    }

    fun retrieveCompany(companyGroupPair: CompanyGroupPair) {
        localCompanyAndGroup = companyGroupPair
        companyRetrieved = true
        createIdentityFragment()
    }

    fun retrieveRequirements(requirements: ArrayList<RequirementAndCandidatesStatus>) {
        // The list is replaced, not appended. Example: an answer with 3 entries leaves exactly 3,
        // whatever was there before.
        requirementAndCandidates.clear()
        requirementAndCandidates.addAll(requirements)
        requirementsRetrieved = true

        // The plain requirement list is derived from the same answer, one Requirement per entry.
        // Reminder fragments receive this list.
        this.requirements.clear()
        for(requirement in requirementAndCandidates) {
            this.requirements.add(requirement.requirement)
        }

        createIdentityFragment()
        createAddMeetingFragment()
        createAddReminderFragment()

        // Candidate lookups start only after the builders have run with the new requirement list.
        fetchRequirementCandidates()
    }

    private fun fetchRequirementCandidates() {
        // One thread is started per requirement, so 3 requirements start 3 concurrent
        // getNeedCandidateList calls that finish in no fixed order. Each iteration captures its
        // own requirement, so every thread asks for a different id.
        for(requirement in requirements)
        {
            object : Thread() {
                override fun run() {
                    presenter.getNeedCandidateList(this@ContactActivity, requirement.id)
                }
            }.start()
        }
    }

    fun retrieveHistory(historyList: HistoryList) {
        // A newer history answer replaces the old one, and the history fragment is rebuilt from
        // it.
        this.historyList = historyList
        historyRetrieved = true
        createHistoryFragment()
    }

    /**
     * It is answered straight from the presenter and may return null.
     */
    fun getLocalCompany(): List<Company>? {
        return presenter.getLocalCompany(this)
    }

    fun addAppointment(appointment: AppointmentItem) {
        presenter.submitAppointment(appointment, this)
    }

    fun displayModifyReport(reportItem: ReportItem) {
        // A new change fragment is built for each report from its constructor, with no readiness
        // check.
        reportChangeFragment = ReportChangeFragment(reportItem)
        displayFragment(reportChangeFragment)
    }

    fun displayAppointmentChangeFragment(appointment: AppointmentItem) {
        // Requires the same five inputs as createAddMeetingFragment. If any is missing, the tap
        // does nothing.
        if (mainUserRetrieved && addressRetrieved && agenciesRetrieved && usersRetrieved && consultantsRetrieved) {
            appointmentChangeFragment = AppointmentChangeFragment.newInstance(
                localContact,
                localAddress,
                localAgencies,
                mainUser,
                localUsers,
                appointment,
                distantConsultant
            )
            displayFragment(appointmentChangeFragment)
        }
    }

    fun displayCommentChangeFragment(comment: CommentItem) {
        // Waits for the main user, although only the comment and the contact are passed to the
        // fragment.
        if (mainUserRetrieved) {
            changeCommentFragment = ChangeCommentFragment.newInstance(comment, localContact)
            displayFragment(changeCommentFragment)
        }
    }

    fun clearRequirementsList() {
        // Clearing the flag makes the next onResume request the requirements again. The plain
        // requirements list keeps its entries until the next retrieveRequirements.
        requirementAndCandidates.clear()
        requirementsRetrieved = false
    }

    fun addComment(comment: CommentItem) {
        presenter.submitComment(comment, this)
    }

    fun updateAppointment(appointment: AppointmentItem) {
        presenter.patchAppointment(appointment, this)
    }

    fun setFabDisplay(display: Boolean) {
        // Lets a fragment set the back-press state without hiding or showing the button itself.
        fabDisplay = display
    }

    fun displayContactList() {
        // The requirements are dropped before leaving, so they are reloaded when this screen
        // resumes.
        clearRequirementsList()

        presenter.navigateToHomeContact(this)
    }

    fun displayAddReport(item: AppointmentItem) {
        // The new report is tied to the appointment through its id.
        addReportFragment = AddReportFragment(item.id)
        displayFragment(addReportFragment)
    }

    fun addReport(report: ReportToSent) {
        // The report is stamped with this contact's id before it is sent, whatever contact the
        // caller had set.
        report.contact = localContact.id

        presenter.submitReport(report, this)
    }

    fun isFabDisplay(): Boolean {
        return fabDisplay
    }

    fun addReminder(reminder: ReminderItem) {
        presenter.submitReminder(reminder, this)
    }

    fun updateContact(contact: Contact, phoneNumbers: ArrayList<PhoneNumber>) {
        presenter.updateContact(contact, phoneNumbers, this)
    }

    fun changeReport(report: ReportToSent) {
        // As in addReport, the contact id is overwritten before the patch is sent.
        report.contact = localContact.id
        presenter.patchReport(report, this)
    }

    fun loadReportFile(id: String) {
        presenter.loadReportFile(id)
    }

    fun displayRequirementList() {
        clearRequirementsList()

        // Mirrors displayContactList, but goes to the requirement home screen.
        presenter.navigateToHomeRequirement(this)
    }

    fun modifyComment(comment: CommentItem)
    {
        presenter.patchComment(comment, this)
    }

    fun displayReminderChangeFragment(reminderItem: ReminderItem) {
        // Only the main user and the users are checked. If requirements have not arrived, the
        // fragment gets an empty or outdated requirements list.
        if (mainUserRetrieved && usersRetrieved) {
            reminderChangeFragment = ReminderChangeFragment.newInstance(
                localContact,
                mainUser,
                localUsers,
                requirements,
                reminderItem
            )
            displayFragment(reminderChangeFragment)
        }
    }

    fun changeReminder(reminder: ReminderItem) {
        // The patch is sent through the presenter, which answers back to this activity.
        presenter.patchReminder(reminder, this)
    }

}

/*
 * Runs the home screen, which shows either the contact list or the open requirement list in one
 * RecyclerView, with accent-insensitive search, an add-contact fragment, vCard share handling and
 * a bottom app bar menu. onCreate builds the presenter, reads which list to show, starts a
 * background thread that asks the presenter for contacts, requirements and companies, and then
 * wires the views. Loaded lists come back through retrieveContact and retrieveRequirement, and
 * retrieveContact redraws the current list on the UI thread. The flag isContactsDisplay is shared
 * by clicks, search, refresh and the FAB to pick which list they act on. Each display method swaps
 * the single search watcher and creates a new adapter, and the filter methods reuse the filtered
 * buffers to feed that adapter.
 */
package fr.renvebex.maya.android.home

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.turingtechnologies.materialscrollbar.AlphabetIndicator
import fr.renvebex.maya.android.R
import fr.renvebex.maya.android.data.contact.Contact
import fr.renvebex.maya.android.data.customer.Company
import fr.renvebex.maya.android.data.need.Requirement
import fr.renvebex.maya.android.databinding.ActivityHomeBinding
import fr.renvebex.maya.android.home.adapter.ContactAdapter
import fr.renvebex.maya.android.home.adapter.RequirementAdapter
import fr.renvebex.maya.android.home.fragment.AddContactFragment
import fr.renvebex.maya.android.home.fragment.BottomNavigationDrawerFragment
import fr.renvebex.maya.android.launcher.LauncherActivity
import fr.renvebex.maya.android.login.LoginActivity
import fr.renvebex.maya.android.utils.promptSecurityAlertDialog
import fr.renvebex.maya.android.utils.recyclerview.OnItemClickListener
import fr.renvebex.maya.android.utils.recyclerview.RecyclerItemClickListener
import fr.renvebex.maya.android.utils.security.SecurityLib
import java.io.IOException
import java.io.InputStream
import java.text.Normalizer
import java.util.Locale

/**
 * Serves as the presenter's view through HomeContract.View, and acts as the swipe listener so that
 * onRefresh can also be called directly from onCreate.
 */
class HomeActivity : AppCompatActivity(), HomeContract.View, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Replaced wholesale by retrieveContact and sorted in place by displayContactList.
     */
    private var contacts = ArrayList<Contact>()
    private var openRequirements = ArrayList<Requirement>()
    /**
     * Every requirement the presenter returned; only the opened ones are copied into
     * openRequirements for display.
     */
    private var requirements = ArrayList<Requirement>()
    /**
     * Assigned on the loader thread in loadData and handed to ContactAdapter and
     * getLocalCompanies.
     */
    private var companies = ArrayList<Company>()
    /**
     * While true, displaySearchDialog does nothing and the back key pops the add-contact fragment
     * instead of closing the app.
     */
    var isAddFragmentDisplay = false
    /**
     * Reused buffer: contactsFilter clears and refills it, then passes it to the adapter.
     */
    private val filteredContactArray = ArrayList<Contact>()
    private val filteredRequirementArray = ArrayList<Requirement>()
    // The search field's one watcher: each list display replaces the previous list's.
    private var searchWatcher: TextWatcher? = null
    /**
     * Inflated in onCreate before any other method touches a view.
     */
    lateinit var binding: ActivityHomeBinding
    private lateinit var requirementAdapter: RequirementAdapter
    private lateinit var addContactFragment: AddContactFragment
    private lateinit var contactAdapter: ContactAdapter
    private lateinit var inputMethodManager: InputMethodManager
    /**
     * Selects the list shown; it defaults to contacts and can be overridden by the
     * "displayContact" intent extra.
     */
    var isContactsDisplay = true
    var isSoftKeyboardDisplay = false
    private lateinit var viewManager: RecyclerView.LayoutManager
    private lateinit var homePresenter: HomePresenter

    /**
     * Requested together by askPermissions with request code 1 whenever any one of them is not yet
     * granted.
     */
    private val permissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_CONTACTS,
        Manifest.permission.CALL_PHONE
    )

    /**
     * Installs the click listener only once, because the RecyclerView itself is kept while its
     * adapter is swapped on every list change.
     */
    private fun initRecyclerView() {
        viewManager = LinearLayoutManager(this)
        binding.homeRecyclerView.layoutManager = viewManager
        binding.homeRecyclerView.addOnItemTouchListener(
            RecyclerItemClickListener(
                this,
                object : OnItemClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        // The click position indexes the adapter's own items: the filtered list
                        // once a query is typed, the whole list before, and the filtered list
                        // again once closing the search has cleared the query, without contacts
                        // lacking a name. Requirements follow the same rule.
                        if (isContactsDisplay) {
                            homePresenter.navigateToContact(contactAdapter.items[position])
                        } else {
                            homePresenter.navigateToRequirement(requirementAdapter.items[position])
                        }
                    }
                }
            )
        )
        // At this point the loader thread may not have delivered data yet, so the list can start
        // empty; retrieveContact redraws it when contacts arrive.
        if (isContactsDisplay) {
            displayContactList()
        } else {
            displayRequirementList()
        }
    }

    /**
     * The spinner started by the swipe is turned off in retrieveContact.
     */
    private fun initSwipeRefresh() {
        binding.swipeRefresh.setOnRefreshListener {
            homePresenter.doRefresh(this)
        }
    }

    // Strips diacritics so that searches ignore accents
    private fun removeAccents(value: CharSequence): String {
        // NFD splits an accented letter into its base letter plus combining marks, and the regex
        // deletes the marks, so "Élise" becomes "Elise".
        return "\\p{InCombiningDiacriticalMarks}+".toRegex()
            .replace(Normalizer.normalize(value, Normalizer.Form.NFD), "")
    }

    /**
     * Each check runs on its own, so a device that trips several checks gets one alert dialog per
     * hit, stacked. hasTracerPid is called for its own effect, and an IOException from it is only
     * printed, so the activity carries on.
     */
    private fun checkDeviceSecurity() {
        val sl = SecurityLib(this)
        if (sl.isRoot()) {
            promptSecurityAlertDialog(this, getString(R.string.rooted_phone))
        }

        if (sl.checkInstalledSUPackage()) {
            promptSecurityAlertDialog(this, getString(R.string.rooted_app_installed))
        }

        if (sl.isTestKeyBuild()) {
            promptSecurityAlertDialog(this, getString(R.string.custom_android_rom))
        }

        if (sl.isDebuggable(this)) {
            promptSecurityAlertDialog(this, getString(R.string.debug_mode_on))
        }

        if (sl.detectDebugger()) {
            promptSecurityAlertDialog(this, getString(R.string.debug_mode_pluged))
        }

        if (sl.detect_threadCpuTimeNanos()) {
            promptSecurityAlertDialog(this, getString(R.string.debug_mode_on))
        }

        try {
            sl.hasTracerPid()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Looks at the full contact list rather than the filtered one, so it adds the indicator
     * whenever any contact is loaded.
     */
    override fun addDragScrollIndicator() {
        if (contacts.isNotEmpty()) {
            binding.dragScrollBar.setIndicator(AlphabetIndicator(this), false)
        }
    }

    fun addNewContact(contact: Contact) {
        homePresenter.submitContact(this, contact)
    }

    /**
     * Drops the local table before opening LauncherActivity, and leaves this activity unfinished
     * on the back stack.
     */
    override fun changePerimeter() {
        homePresenter.dropTable(this)
        startActivity(Intent(this, LauncherActivity::class.java))
    }

    /**
     * Matches the query as a substring of either name, after both sides are lowercased and
     * stripped of accents. For example, "ele" matches "Hélène" because the name becomes "helene".
     * A contact whose first or last name is empty never matches, not even an empty query. The
     * indicator is removed first and only added back when something matched.
     */
    fun contactsFilter(text: String) {
        removeDragScrollIndicator()
        filteredContactArray.clear()
        for (contact in contacts) {
            if (contact.firstname.isNotEmpty() && contact.lastname.isNotEmpty()) {
                if (removeAccents(contact.firstname.lowercase(Locale.ROOT)).contains(
                        removeAccents(text.lowercase(Locale.ROOT))
                    ) || removeAccents(contact.lastname.lowercase(Locale.ROOT)).contains(
                        removeAccents(text.lowercase(Locale.ROOT)))) {
                    filteredContactArray.add(contact)
                }
            }
        }
        contactAdapter.filterList(filteredContactArray)
        if (filteredContactArray.isNotEmpty()) {
            addDragScrollIndicator()
        }
    }

    /**
     * The fragment goes on the back stack, and onBackPressed undoes these visibility changes.
     * addContactFragment must already exist, which createAddContactFragment ensures in onCreate.
     */
    override fun displayAddContact() {
        binding.homeDisplayRecyclerView.visibility = View.GONE
        isAddFragmentDisplay = true
        binding.homeFrameContainer.visibility = View.VISIBLE
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.home_frame_container, addContactFragment).addToBackStack(null).commit()
    }

    /**
     * Swaps the search watcher so that typing filters contacts only. The list is sorted by first
     * name with plain String ordering, so uppercase initials sort before lowercase ones. A fresh
     * adapter is built over the full contact list. If the search field is open, the FAB stays
     * hidden and the cursor moves to the end of the query.
     */
    override fun displayContactList() {
        isContactsDisplay = true
        binding.listTitle.text = getString(R.string.contact_list_title)
        binding.researchEditText.removeTextChangedListener(searchWatcher)
        searchWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                contactsFilter(s.toString())
            }
        }
        binding.researchEditText.addTextChangedListener(searchWatcher)
        if (contacts.size > 1)
            contacts.sortBy { it.firstname }
        contactAdapter = ContactAdapter(contacts, companies, this)
        binding.homeRecyclerView.adapter = contactAdapter
        addDragScrollIndicator()
        if (isResearchDisplayed()) {
            binding.homeFab.hide()
            binding.researchEditText.setSelection(binding.researchEditText.text.length)
        } else {
            binding.homeFab.show()
        }
    }

    /**
     * The FAB is always hidden here because adding only exists for contacts. openRequirements is
     * rebuilt and sorted by Requirement's own ordering before the adapter wraps it. The drag
     * indicator is removed because it only applies to contacts.
     */
    override fun displayRequirementList() {
        isContactsDisplay = false
        binding.listTitle.text = getString(R.string.requirement_list_title)
        binding.homeFab.hide()
        updateOpenRequirements()
        openRequirements.sort()
        requirementAdapter = RequirementAdapter(openRequirements, this)
        binding.researchEditText.removeTextChangedListener(searchWatcher)
        searchWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                requirementFilter(s.toString())
            }
        }
        binding.researchEditText.addTextChangedListener(searchWatcher)
        binding.homeRecyclerView.adapter = requirementAdapter
        removeDragScrollIndicator()
        if (isResearchDisplayed()) {
            binding.researchEditText.setSelection(binding.researchEditText.text.length)
        }
    }

    /**
     * Toggles the search field. Closing it hides the keyboard and clears the text, and the clear
     * fires the current watcher with an empty query. Opening it focuses the field and forces the
     * keyboard up. The FAB comes back on close only in contacts mode.
     */
    override fun displaySearchDialog() {
        if (!isAddFragmentDisplay) {
            if (isResearchDisplayed()) {
                if (isContactsDisplay) {
                    binding.homeFab.show()
                }
                binding.researchEditText.visibility = View.GONE
                isSoftKeyboardDisplay = false
                inputMethodManager.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
                binding.researchEditText.text.clear()
            } else {
                binding.homeFab.hide()
                binding.researchEditText.visibility = View.VISIBLE
                binding.researchEditText.requestFocus()
                isSoftKeyboardDisplay = true
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
            }
        }
    }

    fun getCompany(companyId: Int): Company {
        return homePresenter.getCompany(this, companyId)
    }

    /**
     * Returns the same list object that the loader thread assigned, not a copy.
     */
    fun getLocalCompanies(): ArrayList<Company> {
        return companies
    }

    /**
     * Opens the shared EXTRA_STREAM Uri through the content resolver and passes the parsed name to
     * the add-contact fragment under the key "contact name". The arguments are set before
     * displayAddContact commits the fragment.
     */
    override fun handleVCardIntent(intent: Intent) {
        val inputStream: InputStream? =
            intent.extras?.get(Intent.EXTRA_STREAM).let { contentResolver.openInputStream(it as Uri) }

        // The vCard is UTF-8 text, so accented names are decoded as such.
        val vCard = inputStream!!.readBytes().toString(Charsets.UTF_8)

        // Takes the text up to the first ";" and then what follows the last "N:". For
        // "BEGIN:VCARD\nVERSION:3.0\nN:Dupont;Jean;;;", the first step leaves
        // "...VERSION:3.0\nN:Dupont"; the last "N:" is the one after the line break, not the one
        // inside "VERSION:", so the result is "Dupont".
        val contactName = vCard.substringBefore(";").substringAfterLast("N:")
        val bundle = Bundle()
        bundle.putString("contact name", contactName)

        addContactFragment.arguments = bundle
        displayAddContact()
    }

    /**
     * toggleSoftInput flips the keyboard state, so it is called only while the flag says the
     * keyboard is up. The search field is closed and cleared in every case.
     */
    override fun hideKeyboard() {
        if (isSoftKeyboardDisplay) {
            isSoftKeyboardDisplay = false
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
        }
        binding.researchEditText.visibility = View.GONE
        binding.researchEditText.text.clear()
    }

    override fun initBottomAppBarMenu() {
        binding.homeBottomAppbar.replaceMenu(R.menu.home_navigation_menu)
        // Returns true for every item, so every click counts as handled, including ids that are
        // not listed.
        binding.homeBottomAppbar.setOnMenuItemClickListener { item ->
            when (item?.itemId) {
                R.id.search_icon -> {
                    displaySearchDialog()
                }
                R.id.logout_icon -> {
                    logout()
                }
                R.id.change_perimeter -> {
                    changePerimeter()
                }
            }
            true
        }
    }

    /**
     * Closing the search and clearing it happen in both list modes; only contacts mode goes on to
     * open the add-contact form.
     */
    fun initFab() {
        binding.homeFab.setOnClickListener {
            binding.researchEditText.visibility = View.GONE
            isSoftKeyboardDisplay = false
            inputMethodManager.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
            if (isContactsDisplay) {
                binding.homeFab.hide()
                displayAddContact()
            }
            binding.researchEditText.text.clear()
        }
    }

    /**
     * Whether the search is open is read from the field's visibility, not kept in a separate flag.
     */
    fun isResearchDisplayed(): Boolean {
        return binding.researchEditText.visibility == View.VISIBLE
    }

    /**
     * The presenter logs out first. Then CLEAR_TASK with NEW_TASK starts the login screen in a
     * fresh task, so back cannot return here.
     */
    override fun logout() {
        homePresenter.doLogout()
        val login = Intent(this, LoginActivity::class.java)
        login.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        login.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(login)
        this.finish()
    }

    /**
     * With no fragment open, finishAffinity closes every activity of this task affinity, not just
     * this one.
     */
    override fun onBackPressed() {
        if (isAddFragmentDisplay) {
            supportFragmentManager.popBackStackImmediate()
            binding.homeFab.show()
            isAddFragmentDisplay = false
            binding.homeDisplayRecyclerView.visibility = View.VISIBLE
            binding.homeFrameContainer.visibility = View.GONE
        } else {
            finishAffinity()
        }
    }

    /**
     * FLAG_SECURE is set before the content view, which blocks screenshots and recents previews.
     * The order of the next steps matters: the presenter's database must exist before loadData
     * uses it on another thread, and readIntentExtras must run before initRecyclerView picks the
     * list. The fragment must also be created before any vCard is handled.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)

        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        homePresenter = HomePresenter(this)
        homePresenter.getDbInstance()

        checkDeviceSecurity()

        readIntentExtras()
        loadData()

        inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        initRecyclerView()
        initViews()

        createAddContactFragment()
        binding.searchRelativeLayout.setActivity(this)
        initSwipeRefresh()
        askPermissions()

        // Repeats what readIntentExtras already did, then starts a refresh whenever the activity
        // was opened with extras.
        val extras = intent.extras
        if (extras != null) {
            // Without a "displayContact" extra (a shared vCard) the contacts list stays shown,
            // as readIntentExtras does.
            isContactsDisplay = extras.getBoolean("displayContact", true)
            onRefresh()
        }

        // Only a send intent whose MIME type is exactly "text/x-vcard" is parsed.
        if (intent?.action == Intent.ACTION_SEND) {
            if ("text/x-vcard" == intent.type) {
                handleVCardIntent(intent)
            }
        }
    }

    override fun onDestroy() {
        // Closes the presenter's database before the activity itself is torn down.
        homePresenter.closeCurrentDB()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Clears and hides the search field whenever the screen leaves the foreground.
        hideKeyboard()
    }

    override fun onRefresh() {
        homePresenter.doRefresh(this)
    }

    override fun onResume() {
        super.onResume()
        homePresenter.doRefresh(this)
        homePresenter.doRefresh(this)
    }

    private fun askPermissions() {
        if (!hasPermissions(this, *permissions))
            ActivityCompat.requestPermissions(this, permissions, 1)
    }

    /**
     * Keeps only opened requirements and skips any that is already present by equals. For example,
     * [A open, B closed, A open] yields [A].
     */
    private fun updateOpenRequirements() {
        openRequirements.clear()
        for (requirement in requirements) {
            if (requirement.opened) {
                if (!openRequirements.contains(requirement)) {
                    openRequirements.add(requirement)
                }
            }
        }
    }

    /**
     * True only when every permission passed in is granted; an empty list also gives true.
     */
    private fun hasPermissions(context: Context, vararg permissions: String): Boolean = permissions.all {
        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }

    override fun removeDragScrollIndicator() {
        binding.dragScrollBar.removeIndicator()
    }

    /**
     * Searches only the open requirements and only by name, and requirements with an empty name
     * never match. It needs requirementAdapter, which displayRequirementList sets up before the
     * watcher that calls this can fire.
     */
    fun requirementFilter(text: String) {
        filteredRequirementArray.clear()
        for (requirement in openRequirements) {
            if (requirement.name.isNotEmpty()) {
                if (removeAccents(requirement.name.lowercase(Locale.ROOT)).contains(
                        removeAccents(text.lowercase(Locale.ROOT))
                    )
                ) {
                    filteredRequirementArray.add(requirement)
                }
            }
        }
        requirementAdapter.filterList(filteredRequirementArray)
    }

    /**
     * Swaps the list reference first so that the redraw posted below already sees the new
     * contacts.
     */
    fun retrieveContact(distantContact: ArrayList<Contact>) {
        contacts = distantContact
        for (contact in contacts) {
            filteredContactArray.add(contact)
        }
        // The spinner stop and the list rebuild are posted to the UI thread because this method
        // can be called from the loader thread.
        runOnUiThread {
            binding.swipeRefresh.isRefreshing = false
            if (isContactsDisplay) {
                displayContactList()
            } else {
                displayRequirementList()
            }
        }
    }

    /**
     * Nothing is redrawn here; displayRequirementList rebuilds openRequirements from this list the
     * next time it runs.
     */
    fun retrieveRequirement(distantRequirement: ArrayList<Requirement>) {

        requirements = distantRequirement
        for (requirement in requirements) {
            // Log.wtf writes each requirement at the "what a terrible failure" level, which can
            // stop the process on a configuration that treats that level as fatal.
            Log.wtf("Requirement in home list", requirement.toString())
            filteredRequirementArray.add(requirement)
        }
    }

    /**
     * Runs after inputMethodManager is set, which the FAB and navigation handlers rely on when
     * clicked.
     */
    private fun initViews() {
        initFab()
        initBottomAppBarMenu()
        initNavigation()
    }

    private fun readIntentExtras() {
        val extras = intent.extras
        if (extras != null) {
            // A missing key leaves contacts shown.
            isContactsDisplay = extras.getBoolean("displayContact", true)
        }
    }

    private fun createAddContactFragment() {
        addContactFragment = AddContactFragment()
    }

    private fun loadData() {
        // Inside this Thread object a plain "this" is the thread, so the activity is reached
        // through this@HomeActivity.
        object : Thread() {
            override fun run() {
                homePresenter.getContactList(this@HomeActivity)
                homePresenter.getRequirementList(this@HomeActivity)
                // The companies list is assigned from this background thread, while ContactAdapter
                // reads it on the UI thread.
                companies = homePresenter.getLocalCompany() as ArrayList<Company>
            }
        }.start()
    }

    /**
     * A navigation click first closes an open search, the same way the FAB does, and then shows
     * the bottom drawer fragment.
     */
    private fun initNavigation() {
        with(binding.homeBottomAppbar) {
            setNavigationContentDescription(getString(R.string.navigation_description))
            setNavigationOnClickListener {
                if (isResearchDisplayed()) {
                    binding.researchEditText.visibility = View.GONE
                    binding.homeFab.show()
                    isSoftKeyboardDisplay = false
                    inputMethodManager.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
                    binding.researchEditText.text.clear()
                }
                val bottomNavigationView = BottomNavigationDrawerFragment()
                bottomNavigationView.show(supportFragmentManager, bottomNavigationView.tag)
            }
        }
    }
}

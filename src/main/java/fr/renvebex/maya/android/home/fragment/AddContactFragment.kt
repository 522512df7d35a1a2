/*
 * Shows a form for creating a contact, either blank or prefilled from a device contact whose
 * display name matches a fragment argument, and passes the built Contact to
 * HomeActivity.addNewContact on save. onCreateView starts a background thread that loads the host
 * activity's local companies into companyNames, and picks between edit mode and a fresh Contact.
 * onViewCreated gathers the five fixed phone rows (layout, type spinner, number field, remove
 * button) into parallel lists indexed 0 to 4, and every phone method depends on that shared index.
 * onResume sets up the spinners, refills the form from localContact and rebinds listeners once per
 * formFilled cycle. Removing a phone clears that flag and calls onResume again, and both save and
 * cancel restore the activity's list view and remove this fragment.
 */
package fr.renvebex.maya.android.home.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.database.Cursor
import android.os.Bundle
import android.provider.ContactsContract
import android.text.TextUtils
import android.util.Log
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner

import androidx.fragment.app.Fragment

import fr.renvebex.maya.android.R
import fr.renvebex.maya.android.data.contact.Contact
import fr.renvebex.maya.android.data.contact.TempPhoneNumber
import fr.renvebex.maya.android.data.customer.Company
import fr.renvebex.maya.android.databinding.FragmentAddContactBinding
import fr.renvebex.maya.android.home.HomeActivity

import studio.carbonylgroup.textfieldboxes.ExtendedEditText

/**
 * Suppresses the lint check on getColumnIndex results, which loadContactFromPhoneContacts passes
 * straight to the cursor getters.
 */
@SuppressLint("Range")
class AddContactFragment : Fragment() {
    /**
     * Used as the log tag when a device contact has no email rows.
     */
    private val tag = this::class.java.simpleName
    /**
     * Source of the values fillFormFromContact writes and of the phone list the remove buttons act
     * on. It is set to an empty Contact in onCreateView outside edit mode, and in edit mode by
     * loadContactFromPhoneContacts.
     */
    private lateinit var localContact: Contact
    private lateinit var civilities: Array<String>
    private lateinit var phoneTypes: Array<String>
    /**
     * One-based position of the civility spinner, so the first entry gives 1; copied into
     * contact.title.
     */
    private var selectedCivility = 1
    private val contactNameArgumentKey = "contact name"
    /**
     * Text matched against device contact display names; read from the arguments bundle.
     */
    private var contactNameArgument: String? = null
    private var phoneLayouts: ArrayList<LinearLayout> = ArrayList()
    private var phoneTypeSpinners: ArrayList<Spinner> = ArrayList()
    private var companyNames: ArrayList<String> = ArrayList()
    /**
     * One slot per phone row holding the one-based type position chosen in that row's spinner; a
     * slot stays 0 until its spinner reports a selection.
     */
    private var phoneTypeValues = arrayOf(0, 0, 0, 0, 0)
    /**
     * Highest shown phone row index, not a count: 0 means only row 0 is shown and 4 means all five
     * are.
     */
    private var visiblePhoneFields = 0
    /**
     * Set whenever an arguments bundle exists, even when it lacks the name key.
     */
    private var editMode: Boolean = false
    private lateinit var binding: FragmentAddContactBinding
    private var phoneNumberFields: ArrayList<ExtendedEditText> = ArrayList()
    private var removePhoneButtons: ArrayList<ImageView> = ArrayList()
    private lateinit var companyList: List<Company>
    private lateinit var homeActivity: HomeActivity
    /**
     * Index into companyList, one less than the spinner position because position 0 is the prompt
     * entry; -1 means the prompt is selected.
     */
    private var selectedCompanyIndex = 0
    /**
     * Lets onResume run its setup once per view; cleared in onViewCreated and removePhoneField.
     */
    private var formFilled = false
    private lateinit var localContext: Context


    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAddContactBinding.inflate(layoutInflater, parent, false)
        val view = binding.root
        // Kept for building spinner adapters in later callbacks; the !! throws if the fragment has
        // no context here.
        localContext = context!!
        // Loads companies off the main thread; setupFirmSpinner builds its adapter over this same
        // companyNames list instance.
        object : Thread() {
            override fun run() {
                companyList =
                    (activity as HomeActivity).getLocalCompanies()
                // companyNames is a field that outlives the view, so clearing it keeps a recreated
                // view from listing every company twice.
                companyNames.clear()  // Clear old data

                // Add the "Select your Company" option as the first item
                companyNames.add("Sélectionnez une Société*")

                // Fill the list with the names of the retrieved firms
                for (company in companyList) {
                    // Throws if a stored company has a null name.
                    companyNames.add(company.name!!)
                }
            }
        }.start()
        // Any arguments bundle switches on edit mode; localContact is then filled later from
        // device contacts in onViewCreated, not here.
        arguments?.let {
            contactNameArgument = it.getString(contactNameArgumentKey)
            editMode = true
        } ?: run {
            localContact = Contact()
        }
        return view
    }

    /**
     * The spinners are set up before the form is filled, because filling calls setSelection on the
     * phone type spinners and needs their adapters. The listeners are bound again afterwards so
     * the remove buttons capture the current phone list. This runs once per view, so coming back
     * to the app keeps what was typed and chosen; removePhoneField asks for it again.
     */
    override fun onResume() {
        super.onResume()
        if (formFilled) return
        formFilled = true
        setupSpinners()
        fillFormFromContact()
        setupListeners()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Throws ClassCastException if the fragment is hosted by any other activity.
        homeActivity = activity as HomeActivity
        // Makes onResume fill the form again for this newly created view.
        formFilled = false
        // The order of these five entries defines the row index that the spinner, field and button
        // lists and phoneTypeValues all share.
        phoneLayouts = arrayListOf(
            binding.linearPhoneField0,
            binding.linearPhoneField1,
            binding.linearPhoneField2,
            binding.linearPhoneField3,
            binding.linearPhoneField4
        )

        phoneTypeSpinners = arrayListOf(
            binding.spinnerPhoneTextField0,
            binding.spinnerPhoneTextField1,
            binding.spinnerPhoneTextField2,
            binding.spinnerPhoneTextField3,
            binding.spinnerPhoneTextField4
        )

        phoneNumberFields = arrayListOf(
            binding.phoneContact0,
            binding.phoneContact1,
            binding.phoneContact2,
            binding.phoneContact3,
            binding.phoneContact4
        )

        removePhoneButtons = arrayListOf(
            binding.suppressPhoneNumber0,
            binding.suppressPhoneNumber1,
            binding.suppressPhoneNumber2,
            binding.suppressPhoneNumber3,
            binding.suppressPhoneNumber4
        )

        // Loads the matching device contact into localContact and shows it; onResume fills the
        // form again from the same contact.
        if (editMode) {
            loadContactFromPhoneContacts()
            fillFormFromContact()
        }
        setupListeners()
        setupSpinners()
        // Defaults the radio group to the "other" choice for each new view, edit mode included.
        selectOtherRadio()

    }

    //region Setup
    private fun setupListeners() {
        setupSaveCancelButtons()
        setupAddPhoneButton()
        setupRemovePhoneButtons()
    }

    private fun setupSaveCancelButtons() {
        binding.saveNewContact.setOnClickListener { view ->
            onSaveClick(view)
        }
        binding.cancelNewContact.setOnClickListener { view ->
            onCancelClick(view)
        }
    }

    /**
     * Reads the form into a new Contact. companyList[selectedCompanyIndex] depends on validateForm
     * having already rejected index -1. Only non-blank number fields become phones, each keeping
     * its own row's type: with rows 0 and 2 filled, the list holds two entries typed
     * phoneTypeValues[0] and phoneTypeValues[2].
     */
    private fun buildContactFromForm(): Contact {
        val contact = Contact()
        contact.title = selectedCivility
        contact.job = binding.addContactOffice.text.toString()
        contact.email = binding.addContactMailAddress.text.toString()
        contact.department = binding.addContactDepartment.text.toString()
        contact.firstname = binding.addContactFirstName.text.toString()
        contact.lastname = binding.addContactLastName.text.toString()
        contact.company = companyList[selectedCompanyIndex].id.toString()
        contact.phoneNumbers = ArrayList()
        for (aField in phoneNumberFields.withIndex()){
            if(aField.value.text.toString().isNotEmpty()) {
                val phone = TempPhoneNumber();
                phone.type = phoneTypeValues[aField.index]
                phone.number = aField.value.text.toString()
                contact.phoneNumbers!!.add(phone)
            }
        }
        // These flags are only ever set to true here; unchecked boxes leave the Contact defaults.
        if (binding.vipRadio.isChecked) {
            contact.vip = true
        }
        if (binding.otherRadio.isChecked) {
            contact.other = true
        }
        if (binding.isClient.isChecked) {
            contact.customer = true
        }

        return contact
    }

    /**
     * Runs every check without stopping, so all errors show at once, and returns false if any
     * failed. An empty email fails both email checks, and the later malformed message is the one
     * left on the field.
     */
    private fun validateForm(): Boolean {
        var isValid = true
        if (binding.addContactFirstName.text.isNullOrBlank()) {
            binding.prenomTextField.setError(getString(R.string.required_field), false)
            isValid = false
        }
        if (binding.addContactLastName.text.isNullOrBlank()) {
            binding.nameTextField.setError(getString(R.string.required_field), false)
            isValid = false
        }
        if (binding.addContactOffice.text.isNullOrBlank()) {
            binding.functionTextField.setError(getString(R.string.required_field), false)
            isValid = false
        }
        if (binding.addContactMailAddress.text.isNullOrBlank()) {
            binding.mailTextField.setError(getString(R.string.required_field), false)
            isValid = false
        }

        if (!(this.isValidEmail(binding.addContactMailAddress.text))) {
            binding.mailTextField.setError("L\'email est malformaté", false)
            isValid = false
        }
        // Both phone messages go on the first row's text box. They never both apply, since one
        // needs a non-blank checked field and the other needs all of them blank.
        if (hasInvalidPhoneNumber()) {
            binding.phoneTextField0.setError(
                "Un numéro est malformé, Merci de vérifier",
                false
            )
            isValid = false
        }
        if (hasOnlyBlankPhoneNumbers()) {
            binding.phoneTextField0.setError(getString(R.string.required_field), false)
            isValid = false
        }
        // The company error is a separate text view, which the firm spinner listener hides again.
        if (isCompanyNotSelected()) {
            binding.tvSpinnerError.visibility = View.VISIBLE
            isValid = false
        }
        return isValid
    }

    private fun setupAddPhoneButton() {
        updateAddPhoneVisibility()
        bindAddPhoneListener()
    }

    private fun updateAddPhoneVisibility() {
        // Compared with 4 because visiblePhoneFields is the highest row index, so at 4 all five
        // rows are already shown.
        if (visiblePhoneFields >= 4) {
            binding.addPhoneNumber.visibility = View.GONE
        } else {
            binding.addPhoneNumber.visibility = View.VISIBLE
        }
    }

    private fun bindAddPhoneListener() {
        binding.addPhoneNumber.setOnClickListener { view ->
            onAddPhoneClick(view)
        }
    }

    /**
     * Binds button i to remove row i, passing the phone list localContact holds at binding time;
     * this is why onResume binds listeners again after refilling the form. When that list has one
     * number or none, every remove button is hidden. A null list leaves the buttons' visibility
     * unchanged.
     */
    private fun setupRemovePhoneButtons() {
        if (!removePhoneButtons.isEmpty()) {
            for (aButton in removePhoneButtons.withIndex()) {
                val phoneNumbers = localContact.phoneNumbers
                if (phoneNumbers != null && phoneNumbers.size <= 1) {
                    for (button in removePhoneButtons) {
                        button.visibility = View.GONE
                    }
                }
                removePhoneButtons[aButton.index].setOnClickListener {
                    removePhoneField(
                        phoneNumbers,
                        aButton.index,
                        it
                    )
                }
            }
        }
    }

    private fun setupCivilitySpinner() {
        civilities = resources.getStringArray(R.array.civilities)
        val adapterCivility : ArrayAdapter<*> = ArrayAdapter(localContext, android.R.layout.simple_spinner_dropdown_item, civilities)
        binding.addContactCivilitySpinner.adapter = adapterCivility
        binding.addContactCivilitySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Stores a one-based value, so the third civility entry gives 3.
                selectedCivility = position+1
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    /**
     * Every selection event sets selectedCompanyIndex to position - 1. Position 0, the prompt,
     * gives -1, which validateForm reports. Position 2 gives companyList[1].
     */
    private fun setupFirmSpinner() {
        val adapter : ArrayAdapter<*> = ArrayAdapter( localContext,
            android.R.layout.simple_spinner_item,
            companyNames
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        // Configurer la liste déroulante pour la société
        binding.spinnerFirm.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                selectedCompanyIndex = position-1
                // Hides the error on every selection event, the prompt included; validateForm
                // shows it again on save.
                binding.tvSpinnerError.visibility = View.GONE

            }
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        binding.spinnerFirm.adapter = adapter
    }

    /**
     * Gives each of the five type spinners its own adapter over the same phone type names. Each
     * listener writes position + 1 into its own row's slot of phoneTypeValues, using the index
     * captured for that loop pass.
     */
    private fun setupPhoneTypeSpinners() {
        phoneTypes = resources.getStringArray(R.array.phone_type)
        if (!phoneTypeSpinners.isEmpty()) {
            for (aField in phoneTypeSpinners.withIndex()) {
                phoneTypeSpinners[aField.index].adapter =
                    ArrayAdapter(localContext, android.R.layout.simple_spinner_dropdown_item, phoneTypes)
                phoneTypeSpinners[aField.index]
                    .onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                        phoneTypeValues[aField.index] = position+1
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {
                    }
                }
            }
        }
    }

    private fun selectOtherRadio() {
        binding.otherRadio.isChecked = true
    }

    /**
     * Clears all five number fields before refilling so a removed or stale number does not linger.
     * Stored number i goes to row i, with its spinner set to type - 1, so stored types are
     * one-based like phoneTypeValues; a null type throws at the !!.
     */
    private fun fillFormFromContact() {
        binding.addContactFirstName.setText(localContact.firstname)
        binding.addContactLastName.setText(localContact.lastname)
        binding.addContactOffice.setText(localContact.job)
        binding.addContactMailAddress.setText(localContact.email)
        // Empty the phone fields
        for (phoneField in phoneNumberFields) {
            phoneField.setText("")
        }
        // And refill from contact if there are phone numbers
        localContact.phoneNumbers?.let {
            // With three stored numbers, rows 0 to 2 are shown and visiblePhoneFields ends at 2.
            // With an empty list, -1 is clamped to 0 and row 0 shows empty.
            var nbFields = it.size
            phoneLayouts[0].visibility = View.VISIBLE
            if (nbFields > 0) {
                for (aField in 0 until it.size) {
                    phoneLayouts[aField].visibility = View.VISIBLE
                    phoneNumberFields[aField].setText(it[aField].number)
                    phoneTypeSpinners[aField].setSelection(it[aField].type!!-1)
                }
            }
            // Minus one because of zero-based indexing
            nbFields--
            // Offset it to allow for the default field, shown even when there is no number
            visiblePhoneFields = maxOf(nbFields, 0)
        }
            ?: // Show the "default" phone field
            run{
                // With no list, only row 0 is made visible and visiblePhoneFields keeps its
                // previous value.
                phoneLayouts[0].visibility = View.VISIBLE
            }

        binding.addContactDepartment.setText(localContact.department)
    }

    /**
     * The civility and phone type spinners read string resources; the firm spinner wraps
     * companyNames as it stands at this call.
     */
    private fun setupSpinners(){
        setupCivilitySpinner()
        setupPhoneTypeSpinners()
        setupFirmSpinner()
    }
    //endregion

    //region Buttons behaviour
    private fun onAddPhoneClick(view: View) {
        // Going up from a single row shows the remove buttons, which may have been hidden for a
        // one-number contact. The counter is raised before use, so from 1 the click reveals row 2.
        // At 4 the add button hides, so no click can reach past the last row while it stays
        // hidden.
        if (visiblePhoneFields == 0) {
            for (button in removePhoneButtons) {
                button.visibility = View.VISIBLE
            }
        }
        visiblePhoneFields++
        phoneLayouts[visiblePhoneFields].visibility = View.VISIBLE
        if (visiblePhoneFields == 4) {
            binding.addPhoneNumber.visibility = View.GONE
        }
    }

    private fun onSaveClick(view: View) {
        // When validation fails nothing else happens and the error messages stay on screen.
        if (validateForm()) {
            homeActivity.addNewContact(
                buildContactFromForm()
            )
            // Returns the host activity to its list state, the same steps as cancel.
            homeActivity.binding.homeFab.show()
            homeActivity.binding.homeDisplayRecyclerView.visibility = View.VISIBLE
            homeActivity.isAddFragmentDisplay = false
            homeActivity.binding.homeFrameContainer.visibility = View.GONE
            // commit() schedules the removal; it is not carried out within this call.
            homeActivity.supportFragmentManager.beginTransaction()
                .remove(this).commit()
        }
    }

    private fun onCancelClick(view: View) {
        homeActivity.binding.homeFab.show()
        homeActivity.binding.homeDisplayRecyclerView.visibility = View.VISIBLE
        homeActivity.isAddFragmentDisplay = false
        homeActivity.binding.homeFrameContainer.visibility = View.GONE
        homeActivity.supportFragmentManager.beginTransaction()
            .remove(this).commit()
    }

    /**
     * Rebuilds localContact.phoneNumbers from the current text of every row except the removed
     * one, so typed but unsaved numbers survive and move to the front. With rows 0, 1 and 2
     * filled, removing 1 leaves the old rows 0 and 2, which are refilled into rows 0 and 1.
     */
    private fun removePhoneField(
        phoneList: ArrayList<TempPhoneNumber>?,
        phoneIndex: Int,
        view: View
    ){
        // Remove the phone number
        phoneList?.let{
            // Only removes from the stored list when it has that index; a row typed after the last
            // stored number has no entry there.
            if (it.size > phoneIndex)
                localContact.phoneNumbers!!.removeAt(phoneIndex)
        }
        // Hide phone fields
     for (phoneField in phoneLayouts) {
            // All rows are hidden first; fillFormFromContact then shows row 0 and each row that
            // gets a number.
            phoneField.visibility = View.GONE
        }
        var tmpList = ArrayList<TempPhoneNumber>()
        if (phoneNumberFields.size > 0) {
            for (entry in 0 until phoneNumberFields.size) {
                // Blank rows are dropped as well, so gaps between filled rows close up.
                if (entry != phoneIndex && phoneNumberFields[entry].text.isNotBlank()) {
                    var phoneNumber = TempPhoneNumber()
                    phoneNumber.type = phoneTypeValues[entry]
                    phoneNumber.number = phoneNumberFields[entry].text.toString()
                    tmpList.add(phoneNumber)
                }
            }
        }
        localContact.phoneNumbers = tmpList
        for (phoneField in phoneNumberFields) {
            phoneField.text.clear()
        }
        // Clearing the flag lets the direct onResume call below rebuild the spinners, form and
        // listeners from the new list.
        formFilled = false
        onResume()
    }
    //endregion


    //region Form processing
    private fun hasInvalidPhoneNumber():Boolean{
        // The result is never reset to false after a failing field, so one bad field is enough.
        var result = false
        // Only fields up to one past visiblePhoneFields are checked, capped at the last of the
        // five fields. With visiblePhoneFields at 2, fields 0 to 3 are checked. The result becomes
        // true as soon as any checked field is non-blank without exactly 10 or 12 characters.
        for (element in 0..minOf(visiblePhoneFields + 1, phoneNumberFields.size - 1)) {
            if (phoneNumberFields[element].text.isNotBlank()
                && !(phoneNumberFields[element].text.length == 10
               || phoneNumberFields[element].text.length == 12)
            ) {
                result = true
            }
        }
        return result
    }

    /**
     * Checks the same row range as hasInvalidPhoneNumber and returns true only when each checked
     * row is blank; with visiblePhoneFields at 0, rows 0 and 1 are checked.
     */
    private fun hasOnlyBlankPhoneNumbers(): Boolean {
        var isEverythingBlank = true
        for (element in 0..minOf(visiblePhoneFields + 1, phoneNumberFields.size - 1)) {
            if (phoneNumberFields[element].text.isNotBlank()) {
                isEverythingBlank = false
            }
        }
        return isEverythingBlank
    }
    //endregion

    private fun loadContactFromPhoneContacts() {
        // Queries device contacts whose display name ends with contactNameArgument, the leading %
        // of LIKE matching any prefix. For each match it reads phones and emails, and later
        // matches overwrite earlier values, so the result comes from the last rows read. Each
        // phone replaces the list, so it ends with at most one number, typed 1. The display name
        // is split at its first space; a name with no space gives that whole name as both first
        // and last name.
        var contactName: String? = null
        var contentMail = ""
        var phoneNumber = ArrayList<TempPhoneNumber>()

        val cursor: Cursor?
        val contentResolver = homeActivity.contentResolver
        cursor = contentResolver.query(
            ContactsContract.Contacts.CONTENT_URI,
            null, ContactsContract.Contacts.DISPLAY_NAME + " LIKE ?", arrayOf("%$contactNameArgument"), null
        )
        // A null cursor or zero matches skips the loop and leaves an empty name, email and phone
        // list.
        if ((cursor?.count ?: 0) > 0) {
            while (cursor!!.moveToNext()) {
                val contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID))
                contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
                val hasPhoneNumber = cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))
                if (hasPhoneNumber > 0) {
                    // The !! throws if the phone query returns no cursor.
                    val phoneCursor: Cursor = contentResolver.query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                        arrayOf(contactId),
                        null
                    )!!
                    while (phoneCursor.moveToNext()) {
                        val phone = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                        phoneNumber = arrayListOf(TempPhoneNumber(1, phone))
                    }
                    phoneCursor.close()
                }
                val emailContentCursor: Cursor? = contentResolver.query(
                    ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
                    arrayOf(contactId),
                    null
                )
                if (emailContentCursor != null && emailContentCursor.count > 0) {
                    while (emailContentCursor.moveToNext()) {
                        contentMail =
                            emailContentCursor.getString(emailContentCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA))
                    }
                } else {
                    // Logs when a matched contact has no email rows; contentMail keeps whatever an
                    // earlier match set.
                    Log.wtf(tag, getString(R.string.no_mail_found))
                }
                emailContentCursor?.close()
            }
        }
        localContact = Contact(
            0,
            "",
            contentMail,
            firstname = contactName?.substringBefore(" ") ?: "",
            lastname = contactName?.substringAfter(" ") ?: "",
            phoneNumbers = phoneNumber
        )
        // Closed only after the loop, since the loop reads from it.
        cursor?.close()
    }

    private fun isValidEmail(mail: CharSequence?): Boolean {
        // Null or empty text fails before the matcher runs; otherwise Patterns.EMAIL_ADDRESS has
        // to match the whole text, not only part of it.
        return !TextUtils.isEmpty(mail) && Patterns.EMAIL_ADDRESS.matcher(mail).matches()
    }

    // Test to check if a company is selected in the spinner
    private fun isCompanyNotSelected(): Boolean {
        // Only -1, set when the prompt entry is selected, counts as not selected.
        return selectedCompanyIndex < 0
    }
}

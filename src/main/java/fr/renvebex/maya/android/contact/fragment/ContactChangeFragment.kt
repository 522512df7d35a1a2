/*
 * Edits an existing contact. The contact and its phone numbers arrive as serialized arguments, are
 * spread over five fixed phone rows, and are read back from the inputs on save. onViewCreated
 * gathers each row's views into parallel lists indexed 0 to 4. Each onResume then rebuilds the
 * spinner adapters, refills the fields from localContact and localPhoneNumbers, and rebinds the
 * buttons, so those lists must exist before it runs. Deleting a row rebuilds localPhoneNumbers
 * from the inputs and replays onResume to redraw. Saving validates the fields, builds a new
 * Contact, passes it to ContactActivity and goes back.
 */
package fr.renvebex.maya.android.contact.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner

import androidx.fragment.app.Fragment

import fr.renvebex.maya.android.R
import fr.renvebex.maya.android.contact.ContactActivity
import fr.renvebex.maya.android.data.contact.Contact
import fr.renvebex.maya.android.data.contact.PhoneNumber
import fr.renvebex.maya.android.data.contact.TempPhoneNumber
import fr.renvebex.maya.android.databinding.FragmentContactChangeBinding

import java.util.ArrayList

import studio.carbonylgroup.textfieldboxes.ExtendedEditText
import studio.carbonylgroup.textfieldboxes.TextFieldBoxes

class ContactChangeFragment : Fragment() {
    // Views
    private lateinit var binding: FragmentContactChangeBinding
    /**
     * Five parallel lists in which index i is phone row i in every list. They stay empty until
     * onViewCreated fills them.
     */
    private var phoneFieldLayouts = ArrayList<LinearLayout>()
    private var phoneFieldBoxes = ArrayList<TextFieldBoxes>()
    private var phoneTypeSpinners = ArrayList<Spinner>()
    private var phoneNumberInputs = ArrayList<ExtendedEditText>()
    private var suppressPhoneViews = ArrayList<ImageView>()

    // Contact activity
    private lateinit var contactActivity: ContactActivity

    // Resources
    private lateinit var civilities: Array<String>
    private lateinit var spinnerList: Array<String>

    // State
    private var selectedCivility = 1
    /**
     * Holds the one-based phone type chosen for each row, and stays 0 until that row's spinner
     * reports a selection.
     */
    private var phoneTypeIndexes = Array(5) { 0 }
    private var lastVisiblePhoneIndex = 0
    private lateinit var localContact: Contact
    private lateinit var localPhoneNumbers: ArrayList<PhoneNumber>
    private lateinit var localContext: Context

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentContactChangeBinding.inflate(layoutInflater)
        val view = binding.root
        // The flag is set on the host activity's window, so it covers the whole activity and not
        // just this fragment, and nothing here clears it.
        requireActivity().window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        // Throws if the fragment was not given arguments. newInstance stores both keys read below.
        val extras = arguments!!
        localContact = extras.getSerializable("contact") as Contact
        localPhoneNumbers = extras.getSerializable("phoneNumbers") as ArrayList<PhoneNumber>
        localContext = context!!
        return view
    }

    /**
     * Order matters: the adapters must exist before populateFields calls setSelection, and
     * bindViews must run after it so the add button reflects the new lastVisiblePhoneIndex.
     */
    override fun onResume() {
        super.onResume()
        initSpinners()
        populateFields()
        bindViews()
    }

    private fun populateFields() {
        // Titles are one-based, so title 1 selects position 0.
        binding.addContactCivilitySpinner.setSelection(localContact.title - 1)
        binding.changeContactFirstName.setText(localContact.firstname)
        binding.changeContactLastName.setText(localContact.lastname)
        binding.changeContactOffice.setText(localContact.job)
        binding.changeContactMailAddress.setText(localContact.email)

        // lastVisiblePhoneIndex holds the index of the last shown row. For example, 3 numbers
        // give rows 0 to 2 and a value of 2. Row 0 is always shown, and an empty list
        // gives -1.
        val size = localPhoneNumbers.size
        // Rows beyond the list are not hidden here; they keep their earlier visibility.
        // removePhoneNumber hides every row before it calls this again.
        phoneFieldLayouts[0].visibility = View.VISIBLE
        if (size > 0) {
            for (i in 0 until size) {
                phoneFieldLayouts[i].visibility = View.VISIBLE
                phoneNumberInputs[i].setText(localPhoneNumbers[i].number)
                // A null type throws here. Type 1 selects spinner position 0.
                phoneTypeSpinners[i].setSelection(localPhoneNumbers[i].type!! - 1)
            }
        }
        lastVisiblePhoneIndex = size - 1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The host must be a ContactActivity, or this cast throws.
        contactActivity = activity as ContactActivity
        contactActivity.hideFabSpeedDial()
        // These lists replace the empty ones from the field declarations. onResume indexes them,
        // so they must be filled first.
        phoneFieldLayouts = arrayListOf(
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
        phoneFieldBoxes = arrayListOf(
            binding.phoneTextField0,
            binding.phoneTextField1,
            binding.phoneTextField2,
            binding.phoneTextField3,
            binding.phoneTextField4
        )
        phoneNumberInputs = arrayListOf(
            binding.phoneContact0,
            binding.phoneContact1,
            binding.phoneContact2,
            binding.phoneContact3,
            binding.phoneContact4
        )
        suppressPhoneViews = arrayListOf(
            binding.suppressPhoneNumber0,
            binding.suppressPhoneNumber1,
            binding.suppressPhoneNumber2,
            binding.suppressPhoneNumber3,
            binding.suppressPhoneNumber4
        )
    }

    private fun initSpinners() {
        setupCivilitySpinner()
        setupPhoneTypeSpinners()
    }

    private fun bindViews() {
        bindActions()
        setupAddPhoneButton()
        bindSuppressListeners()
    }

    private fun setupCivilitySpinner() {
        civilities = resources.getStringArray(R.array.civilities)
        val civilitySpinnerAdapter = ArrayAdapter(
            localContext,
            android.R.layout.simple_spinner_dropdown_item,
            civilities
        )
        binding.addContactCivilitySpinner.adapter = civilitySpinnerAdapter
        binding.addContactCivilitySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Position 0 becomes title 1. The value is written straight into localContact,
                // which is where buildContact reads it.
                selectedCivility = position + 1
                localContact.title = selectedCivility
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }
    }

    private fun setupPhoneTypeSpinners() {
        spinnerList = resources.getStringArray(R.array.phone_type)
        val size = phoneTypeSpinners.size
        // Each listener captures its own i, so every spinner writes only its own slot. For
        // example, picking position 1 in row 2 sets phoneTypeIndexes[2] to 2.
        for (i in 0 until size) {
            phoneTypeSpinners[i].adapter = ArrayAdapter(
                localContext,
                android.R.layout.simple_spinner_dropdown_item,
                spinnerList
            )
            phoneTypeSpinners[i].onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    adapterView: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    phoneTypeIndexes[i] = position + 1
                }

                override fun onNothingSelected(adapterView: AdapterView<*>?) {}
            }
        }
    }

    private fun setupAddPhoneButton() {
        updateAddPhoneVisibility()
        bindAddPhoneButton()
    }

    private fun bindActions() {
        binding.saveChangeContact.setOnClickListener { saveContact() }
        binding.cancelChangeContact.setOnClickListener { cancelContactChange() }
    }

    private fun updateAddPhoneVisibility() {
        // With four rows shown (index 3) the button stays visible; with all five shown (index 4)
        // it is hidden.
        binding.addPhoneNumber.visibility = if (lastVisiblePhoneIndex < 4) View.VISIBLE else View.GONE
    }

    private fun bindAddPhoneButton() {
        binding.addPhoneNumber.setOnClickListener { addPhoneField() }
    }

    private fun bindSuppressListeners() {
        val size = suppressPhoneViews.size
        if (size > 0) {
            for (i in 0 until size) {
                // The list is captured as it is now, not read again when clicked
                val phoneNumbers = localPhoneNumbers
                // With one number or none, all five delete icons are hidden, so the last remaining
                // row cannot be removed.
                if (phoneNumbers.size <= 1) {
                    for (suppressView in suppressPhoneViews) {
                        suppressView.visibility = View.GONE
                    }
                }
                // The row index i is the position removed from the captured list.
                suppressPhoneViews[i].setOnClickListener { removePhoneNumber(phoneNumbers, i) }
            }
        }
    }

    private fun removePhoneNumber(list: ArrayList<PhoneNumber>, i: Int) {
        // The size guard skips the removal when row i lies beyond the captured list, as with a row
        // added since the last redraw.
        if (list.size > i) list.removeAt(i)
        for (phoneField in phoneFieldLayouts) {
            phoneField.visibility = View.GONE
        }
        // Rebuilds the list from the on-screen inputs, skipping row i and any blank row, so
        // unsaved edits survive. For example, with rows 0 to 2 filled, deleting row 1 keeps rows 0
        // and 2, which are redrawn as rows 0 and 1.
        val localPhones = ArrayList<PhoneNumber>()
        val size = phoneNumberInputs.size
        if (size > 0) {
            for (j in 0 until size) {
                if (j != i && !phoneNumberInputs[j].text.isBlank()) {
                    localPhones.add(PhoneNumber().apply {
                        type = phoneTypeIndexes[j]
                        number = phoneNumberInputs[j].text.toString()
                    })
                }
            }
        }
        localPhoneNumbers = localPhones

        // Clearing every input ensures rows past the new list size do not keep stale text once
        // onResume refills them.
        for (phoneInput in phoneNumberInputs) {
            phoneInput.text.clear()
        }
        // Reuses onResume to recreate the adapters, refill the fields from the rebuilt list and
        // rebind the listeners.
        onResume()
    }

    /**
     * lastVisiblePhoneIndex is 0 while only one row shows and the delete buttons are hidden.
     * Adding a second row brings them back. Row 4 is the last, after which the add button goes.
     */
    private fun addPhoneField() {
        // With no number, row 0 already shows empty (-1): the first tap adds row 1.
        if (lastVisiblePhoneIndex < 0) lastVisiblePhoneIndex = 0
        if (lastVisiblePhoneIndex == 0) {
            for (suppressView in suppressPhoneViews) {
                suppressView.visibility = View.VISIBLE
            }
        }
        if (lastVisiblePhoneIndex < 4) {
            lastVisiblePhoneIndex++
            phoneFieldLayouts[lastVisiblePhoneIndex].visibility = View.VISIBLE
        }
        if (lastVisiblePhoneIndex == 4) {
            binding.addPhoneNumber.visibility = View.GONE
        }
    }

    private fun cancelContactChange() {
        contactActivity.onBackPressed()
    }

    private fun saveContact() {
        if (validateFields()) {
            val contact = buildContact()
            // localPhoneNumbers holds the numbers as loaded or as rebuilt by the last deletion.
            // The numbers currently typed travel in contact.phoneNumbers.
            contactActivity.updateContact(contact, localPhoneNumbers)
            contactActivity.onBackPressed()
        }
    }

    private fun validateFields(): Boolean {
        var valid = true
        // Every check below runs without stopping early, so all failing fields show their errors
        // at once.
        if (binding.changeContactFirstName.text.isNullOrBlank()) {
            binding.prenomTextField.setError(getString(R.string.required_field), false)
            valid = false
        }
        if (binding.changeContactLastName.text.isNullOrBlank()) {
            binding.nameTextField.setError(getString(R.string.required_field), false)
            valid = false
        }
        if (binding.changeContactOffice.text.isNullOrBlank()) {
            binding.functionTextField.setError(getString(R.string.required_field), false)
            valid = false
        }
        // Both checks below return true when the input is invalid
        if (hasInvalidEmail()) valid = false
        if (hasInvalidPhoneNumber()) valid = false
        return valid
    }

    private fun hasInvalidEmail(): Boolean {
        var valid = true
        if (binding.changeContactMailAddress.text.isNullOrBlank()) {
            binding.mailTextField.setError(getString(R.string.required_field), false)
            valid = false
        } else {
            val pattern = "^([\\w\\.\\-]+)@([\\w\\-]+)((\\.(\\w){2,})+)$".toRegex()
            if (!binding.changeContactMailAddress.text.toString().matches(pattern)) {
                binding.mailTextField.setError("Email incorrect", false)
                valid = false
            }
        }
        // Negated so that true means invalid, matching the function's name.
        return !valid
    }

    private fun hasInvalidPhoneNumber(): Boolean {
        var valid = true
        // Checks rows 0 to lastVisiblePhoneIndex inclusive. When the value is -1, no row is
        // checked.
        for (i in 0..lastVisiblePhoneIndex) {
            if (phoneNumberInputs[i].text.isBlank()) {
                phoneFieldBoxes[i].setError(getString(R.string.required_field), false)
                valid = false
            } else {
                // Needs 0 or +33, then a digit from 1 to 9, then eight digits, across the whole
                // input. "0612345678" and "+33612345678" pass; "0012345678" fails.
                val pattern = "^(0|\\+33)[1-9][0-9]{8}".toRegex()
                if (!phoneNumberInputs[i].text.toString().matches(pattern)) {
                    phoneFieldBoxes[i].setError(getString(R.string.wrong_number), false)
                    valid = false
                }
            }
        }
        return !valid
    }

    private fun buildContact(): Contact {
        // Only id and title come from the loaded contact. Every other field is read from the
        // inputs.
        val contact = Contact()
        contact.title = localContact.title
        contact.id = localContact.id
        contact.firstname = binding.changeContactFirstName.text.toString()
        contact.lastname = binding.changeContactLastName.text.toString()
        contact.job = binding.changeContactOffice.text.toString()
        contact.email = binding.changeContactMailAddress.text.toString()
        contact.phoneNumbers = ArrayList()
        var i = 0
        // Scans all five inputs, not just the visible rows, and i follows the row so each number
        // gets its own row's type. Empty inputs are skipped.
        for (phoneInput in phoneNumberInputs) {
            if (phoneInput.text.toString().isNotEmpty()) {
                val phoneNumber = TempPhoneNumber()
                phoneNumber.type = phoneTypeIndexes[i]
                phoneNumber.number = phoneInput.text.toString()
                contact.phoneNumbers!!.add(phoneNumber)
            }
            i++
        }
        return contact
    }

    companion object {
        /**
         * Stores the objects under the same keys that onCreateView reads back.
         */
        fun newInstance(contact: Contact, phoneNumbers: ArrayList<PhoneNumber>): ContactChangeFragment {
            val fragment = ContactChangeFragment()
            val args = Bundle()
            args.putSerializable("contact", contact)
            args.putSerializable("phoneNumbers", phoneNumbers)
            fragment.arguments = args
            return fragment
        }
    }
}

/*
 * Edits an existing appointment for a contact. The values arrive in the argument bundle built by
 * newInstance and are read in onCreate; once the view exists, the date is parsed, the attendee and
 * consultant pickers and the spinners are wired, and the stored values are written into the form.
 * User input then changes the fragment's own state (date parts, meetingType, deliveryMode,
 * locationType, selectedAgency and the selected id lists) through listeners, and on save
 * isFormValid checks that state, buildAppointment turns it back into an AppointmentItem, and the
 * host ContactActivity receives it before the screen is left. Every setup step in onViewCreated
 * depends on readArguments having filled the lateinit fields first.
 */
package fr.renvebex.maya.android.contact.fragment

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.format.DateFormat
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.DatePicker
import android.widget.TimePicker

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.android.material.chip.Chip

import fr.renvebex.maya.android.R
import fr.renvebex.maya.android.contact.ContactActivity
import fr.renvebex.maya.android.contact.adapter.AttendeesAdapter
import fr.renvebex.maya.android.contact.adapter.ConsultantAdapter
import fr.renvebex.maya.android.data.Agency
import fr.renvebex.maya.android.data.User
import fr.renvebex.maya.android.data.contact.Address
import fr.renvebex.maya.android.data.contact.AppointmentItem
import fr.renvebex.maya.android.data.contact.Consultant
import fr.renvebex.maya.android.data.contact.Contact
import fr.renvebex.maya.android.databinding.FragmentAppointmentChangeBinding

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Only works inside ContactActivity: onViewCreated casts the host activity to it, and saving and
 * closing both go through it.
 */
class AppointmentChangeFragment : Fragment() {
    private lateinit var binding: FragmentAppointmentChangeBinding
    private lateinit var contactActivity: ContactActivity
    private lateinit var selectedContact: Contact
    /**
     * Shadows Fragment.getContext(); it is filled from requireContext() in onCreateView, so any
     * method reading it must run after the view is inflated.
     */
    private lateinit var context: Context
    private lateinit var distantConsultants: ArrayList<Consultant>

    /**
     * Holds the API type code (2, 4 or 5) chosen in the type spinner, not the spinner position; it
     * stays 0 until the spinner listener first fires, which isFormValid treats as missing.
     */
    private var meetingType: Int = 0
    /**
     * 1-based delivery mode for project appointments (spinner position plus one); mode 3 hides the
     * consultant controls.
     */
    private var deliveryMode: Int = 0
    /**
     * Reused by both spinner setups: after setupSpinners it holds the delivery-mode labels,
     * because setupDeliveryModeSpinner runs after setupMeetingTypeSpinner. Each adapter keeps the
     * array it was given.
     */
    private lateinit var meetingTypes: Array<String>
    private var agencyNames: ArrayList<String> = ArrayList()
    /**
     * Starts as an empty Agency, so buildAppointment sends that object's id if no agency is ever
     * picked or matched.
     */
    private var selectedAgency: Agency = Agency()
    private lateinit var agencies: ArrayList<Agency>
    /**
     * True until the agency spinner's first selection callback, which only records the agency
     * instead of overwriting the location.
     */
    private var initialAgencySelection = true
    private var agencyChanged = false
    private var addressEdited = false
    private var agencySelected = false
    /**
     * The contact's own address, shown when the location type is 1.
     */
    private lateinit var address: Address

    /**
     * Location kind sent with the appointment: 1 contact address, 2 free text from eetLieu, 3
     * agency address; 0 means none chosen and fails validation.
     */
    private var locationType: Int = 0
    private lateinit var appointment: AppointmentItem
    private lateinit var mainUser: User
    private lateinit var users: ArrayList<User>
    /**
     * Matricules of the chosen consultants; buildAppointment sends only the first one.
     */
    private var selectedConsultantIds = ArrayList<String>()

    /**
     * True while a consultant chip is shown; updateConsultantVisibility then hides the consultant
     * input, so the UI lets one consultant be picked at a time.
     */
    private var consultantAdded = false

    /**
     * -1 marks an unset part and isFormValid rejects any negative value. month is kept 1-based
     * (1–12), unlike Calendar and DatePickerDialog, which use 0–11.
     */
    private var year = -1
    private var month = -1
    private var day = -1
    private var hour = -1
    private var minute = -1


    companion object {
        /**
         * Every value goes in as Serializable under a fixed key; readArguments reads back the same
         * keys, so a renamed key must change in both places.
         */
        fun newInstance(
            contact: Contact, address: Address, agencies: ArrayList<Agency>, me: User, users: ArrayList<User>,
            appointmentItem: AppointmentItem, distantConsultant: ArrayList<Consultant>
        ): AppointmentChangeFragment {
            val fragment = AppointmentChangeFragment()
            val args = Bundle()
            args.putSerializable("contact", contact)
            args.putSerializable("address", address)
            args.putSerializable("agencies", agencies)
            args.putSerializable("me", me)
            args.putSerializable("users", users)
            args.putSerializable("appointment", appointmentItem)
            args.putSerializable("consultants", distantConsultant)

            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onCreateView, so the lateinit argument fields exist before any view setup
        // reads them.
        this.readArguments()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAppointmentChangeBinding.inflate(layoutInflater)
        val view: View = binding.root
        // FLAG_SECURE is set on the whole activity window, which blocks screenshots of it; nothing
        // here clears the flag when the fragment goes away.
        requireActivity().window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        context = requireContext()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        contactActivity = activity as ContactActivity
        contactActivity.hideFabSpeedDial()

        // Order matters: the date is parsed first so the field shows the stored value, adapters
        // and spinner listeners are attached before populateFields sets selections and adds chips,
        // and setupLocationViews also wires the save, close and date clicks.
        this.parseAppointmentDate(appointment.dateAt)
        this.setupAttendeesAutoComplete()
        this.setupConsultantAutoComplete()
        this.setupSpinners()
        this.setupLocationViews()
        this.populateFields()


    }

    private fun onAttendeeChipClosed(user: User, chip: Chip, view: View) {
        binding.attendeesChipGroup.removeView(chip)
        // MutableList.remove drops only the first matching id, so an id added twice (the main
        // user, also matched by name in populateFields) still stays once; buildAppointment's
        // distinct() covers the duplicate.
        selectedUserIds.remove(user.id.toString())

        Log.wtf("selected users", selectedUserIds.toString())

        // Puts the user back into the suggestion list so it can be picked again.
        this.attendeesAdapter.addUser(user)
    }
    private fun onConsultantChipClosed(consultant: Consultant, chip: Chip, view: View) {
        binding.consultantChipGroupChange.removeView(chip)
        selectedConsultantIds.remove(consultant.matricule)

        Log.wtf("selected consultant", selectedConsultantIds.toString())

        this.consultantAdapter.addConsultant(consultant)

        // Clearing the flag brings the consultant input back so a replacement can be chosen.
        consultantAdded = false
        this.updateConsultantVisibility()
    }

    private fun onLocationToggleClick(view: View) {
        // Each tap on the displayed location flips the chooser panel between shown and hidden.
        if (binding.listOfLocation.visibility == View.GONE) {
            binding.listOfLocation.visibility = View.VISIBLE
        } else {
            binding.listOfLocation.visibility = View.GONE
        }
    }

    private fun onSelectAddressClick(view: View) {
        this.displayAddress()

        // Clear the eetLieu edit text
        binding.eetLieu.setText("")

        binding.listOfLocation.visibility = View.GONE
        // Type 1 means the contact's address; the shown text comes from displayAddress.
        locationType = 1
    }

    private fun onValidateAddressClick(view: View) {
        // A blank free-text field falls back to the selected agency's address as type 3; any other
        // text is used verbatim as type 2 and clears the location error.
        if (binding.eetLieu.text.isNullOrBlank()) {
            this.displayAgencyAddress()

            // Clear the eetLieu edit text
            binding.eetLieu.text.clear()
            locationType = 3

        } else {
            binding.displaySelectedLocation.text = binding.eetLieu.text
            binding.tvAppointmentChangeLocationError.visibility = View.GONE
            binding.displaySelectedLocation.error = null
            locationType = 2
        }

        binding.listOfLocation.visibility = View.GONE
    }

    private fun onCancelAddressClick(view: View) {
        binding.listOfLocation.visibility = View.GONE
    }

    private fun onSaveClick(view: View) {
        // Validation marks every failing field in one pass before returning, so the user sees all
        // errors at once.
        if (!isFormValid()) {
            return
        }
        val appointment = buildAppointment()
        // The activity receives the rebuilt item, then the back press leaves this screen; nothing
        // is sent while the form is invalid.
        contactActivity.updateAppointment(appointment)
        contactActivity.onBackPressed()
    }

    private fun onCloseClick(view: View) {
        contactActivity.onBackPressed()
    }

    private fun onAttendeeSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val selectedAttendee = this.attendeesAdapter.getItem(position)
        // The !! throws if the adapter returns no item at that position.
        selectedUserIds.add(selectedAttendee!!.id.toString())
        this.addAttendee(selectedAttendee)
        binding.tvAppointmentChangeAttendeesError.visibility = View.GONE
        // Emptying the text lets the next search start from scratch.
        binding.emailAutoComplete.setText("")
    }
    private fun onConsultantSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val selectedConsultant = this.consultantAdapter.getItem(position)
        // The id and the chip are added together; onConsultantChipClosed undoes both.
        selectedConsultantIds.add(selectedConsultant.matricule)
        this.addConsultant(selectedConsultant)
        binding.tvAppointmentChangeAttendeesError.visibility = View.GONE
        binding.consultantAutoCompleteAppointmentChange.setText("")
        consultantAdded = true

        // Hide the consultant input once a consultant is selected
        this.updateConsultantVisibility()
    }

    //region AttendeesView
    private lateinit var attendeesAdapter: AttendeesAdapter
    var selectedUserIds : MutableList<String> = mutableListOf()
    private lateinit var consultantAdapter: ConsultantAdapter
    //endregion


    //region DatePicker

    private fun onDateFieldClick(view: View) {
        this.showDatePicker()
    }
    private fun onDateSet(picker: DatePicker?, year: Int, month: Int, day: Int) {
        // DatePickerDialog gives a 0-based month; adding one keeps the field 1-based, so a picked
        // March (2) is stored as 3.
        this.month = month + 1
        this.year = year
        this.day = day
        // The date fields are already overwritten here. If the time dialog is dismissed, the new
        // date is kept with the previous hour and minute, as tvDate shows.
        this.displayDate()
        // The time dialog opens right after the date, starting from the stored hour and minute.
        this.showTimePicker()
    }
    private fun onTimeSet(picker: TimePicker?, hour: Int, minute: Int) {
        this.hour = hour
        this.minute = minute
        // Called for its side effect: formatAppointmentDate redraws tvDate through displayDate,
        // and the returned string is dropped here.
        this.formatAppointmentDate()
    }

    //endregion

    private fun isFormValid(): Boolean {
        var isValid = true

        // A missing type sets no message on any view; it only makes the result false.
        val typeInvalid = this.meetingType <= 0
        if (typeInvalid) {
            isValid = false
        }

        // All five parts must have been set; any part still at -1 keeps the form invalid.
        val dateInvalid = (this.month < 0 || this.day < 0|| this.year < 0|| this.hour < 0|| this.minute < 0)
        if (dateInvalid) {
            binding.tvDate.error = getString(R.string.appointment_datetime)
            isValid = false
        }

        val titleInvalid = binding.intituleTitle.text.isNullOrEmpty()
        if (titleInvalid) {
            binding.ttbIntitule.setError(getString(R.string.appointment_title), false)
            isValid = false
        }

        // setupAttendeesAutoComplete always puts the main user's id in this list, so this fails
        // only after the list has been emptied through chip closes.
        val attendeesInvalid = selectedUserIds.isEmpty()
        if (attendeesInvalid) {
            binding.tvAppointmentChangeAttendeesError.visibility = View.VISIBLE
            isValid = false
        }

        // Only a positive code passes; populateFields copies the stored code, so an appointment
        // loaded with a location passes without any change.
        val locationInvalid = locationType <= 0
        if (locationInvalid) {
            binding.tvAppointmentChangeLocationError.visibility = View.VISIBLE
            binding.displaySelectedLocation.error = getString(R.string.appointment_location)
            isValid = false
        }

        return isValid
    }


    private fun buildAppointment() : AppointmentItem {
        Log.wtf("selected users", selectedUserIds.toString())

        // dateAt is rebuilt from the five date parts, otherAddress is always the displayed
        // location text whatever the type, and attendees are de-duplicated keeping first-seen
        // order.
        val appointmentItem = AppointmentItem(
            id = this.appointment.id,
            dateAt = this.formatAppointmentDate(),
            type = this.meetingType,
            title = binding.intituleTitle.text.toString(),
            contact = selectedContact.id.toString(),
            attendees = ArrayList(selectedUserIds.distinct()),
            locationType = this.locationType,
            otherAddress = binding.displaySelectedLocation.text.toString(),
            agency = selectedAgency.id,
            description = binding.descriptionEet.text.toString()
        )
        // The visio link is only set when something other than whitespace was typed; otherwise
        // meetingUrl keeps whatever the constructor left.
        if (!binding.eetVisioChange.text.isNullOrBlank()) {
            appointmentItem.meetingUrl = binding.eetVisioChange.text.toString()
        }

        // Project fields only travel with type 5; other types leave them as the constructor set
        // them.
        if (appointmentItem.type == 5) {
            appointmentItem.projectName = binding.eetProjectName.text.toString()
            appointmentItem.inviteConsultant = binding.inviteConsultantChange.isChecked
            appointmentItem.deliveryMode = deliveryMode
            if (selectedConsultantIds.isNotEmpty()) {
                // Only the first selected matricule is sent.
                appointmentItem.consultantMatricule = selectedConsultantIds[0]
            }
        }

        return appointmentItem
    }
    private fun addAttendee(user: User) {
        // Removing the user from the suggestions keeps it from being picked twice while its chip
        // is shown.
        this.attendeesAdapter.removeUser(user)

        // Add the selected user as a chip in the ChipGroup
        val chip = Chip(
            context, null,
            R.style.Widget_MaterialComponents_Chip_Entry
        )
        // The label comes from a single format resource filled with first and last name.
        chip.text = getString(R.string.candidate_name_placeholder, user.firstname, user.lastname)

        chip.chipIcon = ContextCompat.getDrawable(context, R.drawable.baseline_person_black_18)
        chip.isCloseIconVisible = true
        chip.isCheckable = false
        chip.isClickable = true

        binding.attendeesChipGroup.addView(chip)

        // The listener captures this user and this chip, so closing removes exactly that pair.
        chip.setOnCloseIconClickListener {
            onAttendeeChipClosed(user, chip, it)
        }
    }

    private fun addConsultant(consultant: Consultant) {
        this.consultantAdapter.removeConsultant(consultant)

        // Add the selected consultant as a chip in the ChipGroup
        val chip = Chip(
            context, null,
            R.style.Widget_MaterialComponents_Chip_Entry
        )
        chip.text = getString(R.string.candidate_name_placeholder, consultant.firstname, consultant.lastname)

        chip.chipIcon = ContextCompat.getDrawable(context, R.drawable.baseline_person_black_18)
        chip.isCloseIconVisible = true
        chip.isCheckable = false
        chip.isClickable = true

        binding.consultantChipGroupChange.addView(chip)

        chip.setOnCloseIconClickListener {
            onConsultantChipClosed(consultant, chip, it)
        }
    }

    private fun displayAddress() {
        // Chooses between two format resources on whether a complement exists; a missing street
        // number becomes an empty string instead of failing.
        binding.displaySelectedLocation.text = if (address.complement != null) {
            getString(
                R.string.address_placeholder_complement,
                address.streetNumber ?: "",
                address.route,
                address.complement,
                address.zipCode,
                address.city,
                address.country
            )
        } else {
            getString(
                R.string.address_placeholder_no_complement,
                address.streetNumber ?: "",
                address.route,
                address.zipCode,
                address.city,
                address.country
            )
        }
        // Showing an address clears any location error left from a failed save.
        binding.tvAppointmentChangeLocationError.visibility = View.GONE
        binding.displaySelectedLocation.error = null
    }

    private fun displayAgencyAddress() {
        // Same layout as displayAddress but for selectedAgency, which must already be set when
        // this runs.
        binding.displaySelectedLocation.text = if (selectedAgency.complement != null) {
            getString(
                R.string.address_placeholder_complement,
                selectedAgency.streetNumber ?: "",
                selectedAgency.route,
                selectedAgency.complement,
                selectedAgency.zipCode,
                selectedAgency.city,
                selectedAgency.country
            )
        } else {
            getString(
                R.string.address_placeholder_no_complement,
                selectedAgency.streetNumber ?: "",
                selectedAgency.route,
                selectedAgency.zipCode,
                selectedAgency.city,
                selectedAgency.country
            )
        }
        binding.tvAppointmentChangeLocationError.visibility = View.GONE
        binding.displaySelectedLocation.error = null
    }

    private fun displayDate() {
        // One of two format resources is chosen depending on whether the minute is a single digit.
        binding.tvDate.text = if (minute < 10) {
            getString(R.string.display_chosen_date_less_ten, day, month, year, hour, minute)
        } else {
            getString(R.string.display_chosen_date_more_ten, day, month, year, hour, minute)
        }
    }

    /**
     * Called from the agency spinner listener after its first callback.
     */
    fun disableInitialAgency() {
        initialAgencySelection = false
    }

    private fun fillAgencySpinner() {
        agencyNames.clear()

        var i = 0
        var selection = 0
        for (agency in agencies) {
            agencyNames.add(agency.name)
            // Finds the index of the stored agency id; if none matches or no id is stored, index 0
            // is selected. With the stored id on the fourth agency, selection becomes 3.
            if (appointment.agency != null) {
                if (appointment.agency == agency.id) {
                    selection = i
                }
            }
            i++
        }
        binding.spinnerSynchroneAgencies.adapter = ArrayAdapter(
            context,
            android.R.layout.simple_spinner_dropdown_item, agencyNames
        )
        // The listener is attached afterwards in setupAgencySpinner, and initialAgencySelection
        // makes its first callback only record the agency.
        binding.spinnerSynchroneAgencies.setSelection(selection)
    }

    private fun setupDeliveryModeSpinner() {
        this.meetingTypes = resources.getStringArray(R.array.delivery_mode)
        binding.selectDeliveryMode.adapter = ArrayAdapter(context,
            android.R.layout.simple_spinner_dropdown_item, this.meetingTypes)

        binding.selectDeliveryMode.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Delivery mode is stored 1-based (position 0 → 1). populateProjectFields
                // subtracts 1 to get back the spinner index. Mode 3 hides the invite switch and
                // the consultant input; the others show the input only while no consultant is
                // chosen.
                deliveryMode = position + 1
                // Mode 3 corresponds to spinner index 2, the same case populateProjectFields
                // hides.
                if (deliveryMode == 3) {
                    binding.inviteConsultantChange.visibility = View.GONE
                    binding.textInputLayoutChange.visibility = View.GONE
                } else {
                    binding.inviteConsultantChange.visibility = View.VISIBLE
                    // For the other modes the consultant input follows consultantAdded instead of
                    // being forced visible.
                    updateConsultantVisibility()

                }
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {
                deliveryMode = 1
            }
        }
    }

    private fun setupMeetingTypeSpinner() {

        this.meetingTypes = resources.getStringArray(R.array.meeting_type_light)
        binding.selectMeetingTypeSpinner.adapter = ArrayAdapter(
            context,
            android.R.layout.simple_spinner_dropdown_item, this.meetingTypes
        )

        binding.selectMeetingTypeSpinner.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // Spinner positions map to API type codes 0 → 2, 1 → 4, 2 → 5, and
                    // populateFields maps them back; any other position also yields 2.
                    meetingType = when (position) {
                        1 -> 4
                        2 -> 5
                        else -> 2
                    }
                    // Type 5 is the only one showing the project block, whose fields
                    // buildAppointment sends.
                    if (meetingType == 5) {
                        binding.projectMonitoringLayout.visibility = View.VISIBLE

                    } else {
                        binding.projectMonitoringLayout.visibility = View.GONE
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    meetingType = 2
                }
            }
        }

    private fun setupAgencySpinner() {
        binding.spinnerSynchroneAgencies.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Requires a non-empty agency list, since agencies[0] is read on every callback.
                if (selectedAgency == agencies[0]) {
                    agencyChanged = false
                }
                // detect first selection at open
                if (!initialAgencySelection) {
                    // Later selections replace the location with the chosen agency's address as
                    // type 3 and clear the free-text field; while agencyChanged is true one
                    // callback is skipped and the flag reset.
                    if (!agencyChanged) {
                        // Clear the eetLieu edit text
                        binding.eetLieu.setText("")

                        selectedAgency = agencies[position]
                        this@AppointmentChangeFragment.displayAgencyAddress()
                        agencySelected = true
                        addressEdited = false
                        binding.listOfLocation.visibility = View.GONE
                        locationType = 3
                    } else {
                        agencyChanged = false
                    }
                } else {
                    // The first callback only records the agency and leaves the location loaded by
                    // populateFields untouched.
                    disableInitialAgency()

                    selectedAgency = agencies[position]
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {
                // With nothing selected only the location panel closes; locationType keeps its
                // value.
                binding.listOfLocation.visibility = View.GONE
            }
        }
    }

    private fun populateFields() {
        // Intitule
        binding.intituleTitle.text = SpannableStringBuilder(appointment.title)

        // Type
        when (appointment.type) {
            // Type codes map back to the spinner positions used in setupMeetingTypeSpinner; an
            // unknown type sets no selection, so the spinner keeps its current position.
            2 -> {
                binding.selectMeetingTypeSpinner.setSelection(0)
            }
            4 -> {
                binding.selectMeetingTypeSpinner.setSelection(1)
            }
            5 -> {
                binding.selectMeetingTypeSpinner.setSelection(2)
                // Only type 5 loads the project fields.
                this.populateProjectFields()
            }
        }

        // Attendees
        for (fullName in appointment.attendees ?: emptyList()) {
            // Attendees are stored as full names, so each is compared with "firstname lastname" of
            // every user; a name shared by two users adds both, and a name matching no user is
            // dropped.
            for (user in this.users) {
                if (user.firstname + " " + user.lastname == fullName) {
                    selectedUserIds.add(user.id.toString())
                    this.addAttendee(user)
                }
            }
        }

        // Location
        locationType = appointment.locationType
        // The stored code is kept even outside 1–3; then nothing is displayed, yet validation
        // still passes.
        when (locationType) {
            1 -> {
                this.displayAddress()
            }
            2 -> {
                binding.displaySelectedLocation.text = appointment.otherAddress
            }
            3 -> {
                Log.wtf("other", appointment.otherAddress)
                Log.wtf("agency", appointment.agency.toString() )
                val agencyId = appointment.agency
                // If no agency has the stored id, selectedAgency keeps its previous value and that
                // address is shown.
                for (agency in agencies) {
                    if (agencyId == agency.id) { selectedAgency = agency }
                }
                this.displayAgencyAddress()
            }
        }

        //Description
        if (appointment.description != "null") {
            // A description stored as the text "null" leaves the field empty.
            binding.descriptionEet.text = SpannableStringBuilder(appointment.description)
        }
    }

    private fun populateProjectFields() {
        // Delivery mode
        val deliveryModeIndex = appointment.deliveryMode!! - 1
        // appointment.deliveryMode is 1-based and must not be null for type 5, or the !! throws;
        // mode 2 gives index 1.
        binding.selectDeliveryMode.setSelection(deliveryModeIndex)


        // Name and consultant
        binding.eetProjectName.setText(appointment.projectName)

        // Index 2 is mode 3, which hides the consultant controls just as the delivery listener
        // does.
        if (deliveryModeIndex == 2) {
            binding.inviteConsultantChange.visibility = View.GONE
            binding.textInputLayoutChange.visibility = View.GONE
        } else {
            binding.inviteConsultantChange.visibility = View.VISIBLE
            binding.textInputLayoutChange.visibility = View.VISIBLE

            // inviteConsultant must not be null for these modes.
            binding.inviteConsultantChange.isChecked = appointment.inviteConsultant!!
            // Every consultant whose matricule equals the stored one gets a chip, and
            // consultantAdded then hides the input.
            for (consultant in this.distantConsultants) {
                if (consultant.matricule == appointment.consultantMatricule ) {
                    selectedConsultantIds.add(consultant.matricule)
                    this.addConsultant(consultant)
                    consultantAdded = true
                }
            }
        }
    }

    private fun setupLocationViews() {
        binding.displaySelectedLocation.setOnClickListener {
            onLocationToggleClick(it)
        }

        // A contact address without an id is treated as absent and its button is hidden.
        if (this.address.id == null) {
            Log.wtf("address", "le contact n a pas d addresse")
            binding.selectContactAddress.visibility = View.GONE
        } else {
            binding.selectContactAddress.visibility = View.VISIBLE
        }
        binding.selectContactAddress.setOnClickListener { onSelectAddressClick(it) }
        binding.validateAddress.setOnClickListener { onValidateAddressClick(it) }
        binding.cancelAddress.setOnClickListener { onCancelAddressClick(it) }

        this.setupSaveButtons()
        this.setupDateClick()
    }

    private fun readArguments() {
        arguments?.let { args ->
            selectedContact = args.getSerializable("contact") as Contact
            // The casts throw if a key is missing or holds another type.
            address = args.getSerializable("address") as Address
            val agenciesArray = args.getSerializable("agencies")
            // List arguments are copied keeping only entries of the expected type; if the value is
            // not an ArrayList, the lateinit list stays unset and its first use throws.
            if (agenciesArray is ArrayList<*>) {
                val temp = ArrayList<Agency>()
                for (entry in agenciesArray) if (entry is Agency) temp.add(entry)
                agencies = temp
            }
            val consultantsArray = args.getSerializable("consultants")
            if (consultantsArray is ArrayList<*>) {
                val temp = ArrayList<Consultant>()
                for (entry in consultantsArray) if (entry is Consultant) temp.add(entry)
                distantConsultants = temp
            }

            mainUser = args.getSerializable("me") as User
            val usersArray = args.getSerializable("users")
            if (usersArray is ArrayList<*>) {
                val temp = ArrayList<User>()
                for (entry in usersArray) if (entry is User) temp.add(entry)
                users = temp
            }

            appointment = args.getSerializable("appointment") as AppointmentItem
        }
    }

    private fun setupSpinners() {
        this.setupMeetingTypeSpinner()
        this.setupDeliveryModeSpinner()
        this.fillAgencySpinner()
        this.setupAgencySpinner()
    }

    private fun setupSaveButtons() {
        binding.saveMeeting.setOnClickListener { onSaveClick(it) }
        binding.closeAddMeeting.setOnClickListener { onCloseClick(it) }
    }

    private fun setupAttendeesAutoComplete() {
        val tempUsers = ArrayList<User>()

        // The adapter gets its own list, so removing picked users from it leaves users whole for
        // the name matching in populateFields.
        for (user in users) {
            tempUsers.add(user)
        }

        attendeesAdapter = AttendeesAdapter(
            context,
            R.layout.attendees_auto_complete,
            tempUsers
        )

        // The main user is always counted as an attendee without getting a chip; buildAppointment
        // de-duplicates if they are also matched by name.
        selectedUserIds.add(mainUser.id.toString())

        Log.wtf("selected users", selectedUserIds.toString())

        // Suggestions appear after one typed character.
        binding.emailAutoComplete.threshold = 1
        binding.emailAutoComplete.setAdapter(attendeesAdapter)
        binding.emailAutoComplete.onItemClickListener =
            AdapterView.OnItemClickListener { parent: AdapterView<*>?, view: View?, position: Int, id: Long ->
                this.onAttendeeSelected(parent, view, position, id)
            }
    }
    private fun setupConsultantAutoComplete() {
        val tempConsultants = ArrayList<Consultant>()

        for (consultant in distantConsultants) {
            tempConsultants.add(consultant)
        }

        consultantAdapter = ConsultantAdapter(
            context,
            R.layout.attendees_auto_complete,
            tempConsultants
        )

        binding.consultantAutoCompleteAppointmentChange.threshold = 1
        binding.consultantAutoCompleteAppointmentChange.setAdapter(consultantAdapter)
        binding.consultantAutoCompleteAppointmentChange.onItemClickListener =
            AdapterView.OnItemClickListener { parent: AdapterView<*>?, view: View?, position: Int, id: Long ->
                this.onConsultantSelected(parent, view, position, id)
            }
    }


    //region DateTimePicker
    private fun formatAppointmentDate(): String {

        // Create the date in the local time zone
        val localDateStr = "${this.year}-${this.month}-${this.day} ${this.hour}:${this.minute}"
        // The source string is unpadded, e.g. month 3, day 7, hour 9, minute 5 give "-3-7 9:5"
        // after the year; SimpleDateFormat's numeric fields accept unpadded digits when parsing,
        // and both formats use the device's default zone, so the wall time is not shifted.
        val sdfLocal = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.FRANCE)
        val localDate = sdfLocal.parse(localDateStr)

        // The output carries no zone offset and its seconds are always 00. March 7th at 9:05
        // becomes "...-03-07T09:05:00".
        val sdfApi = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.FRANCE)
        val formattedDate = sdfApi.format(localDate)

        Log.wtf("foremated date", formattedDate)

        // Also refreshes tvDate, so every call redraws the date field.
        displayDate()

        return formattedDate
    }

    private fun parseAppointmentDate(dateAt: String) {
        // dateAt must carry a zone offset for the XXX pattern, or parse throws.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.FRANCE)
        val date = sdf.parse(dateAt)

        // Extracting the day, month, and year
        this.day =  DateFormat.format("dd", date).toString().toInt()
        // Day, month (1-based from the MM pattern) and year come from the parsed Date formatted in
        // the device's zone.
        this.month =  DateFormat.format("MM", date).toString().toInt()
        this.year =  DateFormat.format("yyyy", date).toString().toInt()

        // Extracting the hour and minute
        this.minute =  DateFormat.format("mm", date).toString().toInt()
        // The hour is read from characters 11–12 of the raw string, the hour as written before any
        // zone conversion; for "…T14:30:00+01:00" it is 14.
        this.hour = dateAt.substring(11, 13).toInt()

        this.displayDate()
    }

    private fun setupDateClick() {
        binding.tvDate.setOnClickListener {
            onDateFieldClick(it)
        }
    }

    private fun showDatePicker() {
        val currentDate = Calendar.getInstance()
        val year = this.year
        // Converted back to the 0-based month DatePickerDialog expects.
        val month = this.month - 1
        val day = this.day

        val datePickerDialog = DatePickerDialog(
            requireContext(),
            { picker, selectedYear, selectedMonth, selectedDay ->
                this.onDateSet(picker, selectedYear, selectedMonth, selectedDay)
            },
            year,
            month,
            day
        )
        // Days before today cannot be picked in the dialog.
        datePickerDialog.datePicker.minDate = System.currentTimeMillis() - 1000
        datePickerDialog.show()
    }

    private fun showTimePicker() {
        // 24-hour mode, starting from the stored hour and minute.
        TimePickerDialog(requireContext(),
            { picker, selectedHour: Int, selectedMinute: Int ->
                this.onTimeSet(picker, selectedHour, selectedMinute)
            }, this.hour, this.minute, true
        ).show()
    }

    //endregion

    private fun updateConsultantVisibility() {
        // Hide the consultant input once a consultant is selected
        if (consultantAdded) {
            // Only visibility changes; selectedConsultantIds is left as it is.
            binding.textInputLayoutChange.visibility = View.GONE
        } else {
            binding.textInputLayoutChange.visibility = View.VISIBLE
        }
    }

}

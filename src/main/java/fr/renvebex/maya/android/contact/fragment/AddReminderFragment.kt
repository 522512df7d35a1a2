/*
 * Shows a form that builds one reminder for a contact: a type from a spinner, a deadline from a
 * date dialog followed by a time dialog, attendees and at most one requirement picked from
 * auto-complete fields and shown as removable chips, and a free comment. newInstance packs the
 * contact, the current user, the users and the requirements into the arguments. onCreateView reads
 * them, so they are set before onViewCreated builds the inputs from them. The pickers and chips
 * write into the fragment's fields, which validateInput checks and buildReminderItem turns into a
 * ReminderItem handed to ContactActivity.addReminder before the screen closes.
 */
package fr.renvebex.maya.android.contact.fragment

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.android.material.chip.Chip

import fr.renvebex.maya.android.R
import fr.renvebex.maya.android.contact.ContactActivity
import fr.renvebex.maya.android.contact.adapter.AttendeesAdapter
import fr.renvebex.maya.android.contact.adapter.RequirementAdapter
import fr.renvebex.maya.android.data.User
import fr.renvebex.maya.android.data.contact.Contact
import fr.renvebex.maya.android.data.contact.ReminderItem
import fr.renvebex.maya.android.data.need.Requirement
import fr.renvebex.maya.android.databinding.FragmentAddReminderBinding

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class AddReminderFragment : Fragment() {

    private lateinit var contactActivity: ContactActivity
    private lateinit var localContact: Contact
    private lateinit var localContext: Context
    private lateinit var types: Array<String>
    /**
     * Spinner position plus one, so the first type is 1; it stays 0 until the spinner reports a
     * selection, and validateInput rejects 0.
     */
    private var reminderType: Int = 0
    private lateinit var mainUser: User
    private lateinit var localUsers: ArrayList<User>
    private lateinit var userAdapter: AttendeesAdapter
    private lateinit var localRequirements: ArrayList<Requirement>
    /**
     * True while a requirement chip is shown; the requirement input is hidden meanwhile, so only
     * one requirement can be chosen.
     */
    private var requirementSelected: Boolean = false
    private lateinit var requirementAdapter: RequirementAdapter
    private lateinit var binding: FragmentAddReminderBinding

    /**
     * String ids of the chosen attendees, starting with the current user's; buildReminderItem
     * drops any repeats.
     */
    var selectedUserIds: ArrayList<String> = arrayListOf()
    var selectedRequirement: Requirement = Requirement()
    /**
     * Deadline parts, where -1 means not chosen yet; month runs 1 to 12, unlike Calendar's 0 to
     * 11.
     */
    private var year: Int = -1
    private var month: Int = -1
    private var day: Int = -1
    private var hour: Int = -1
    private var minute: Int = -1

    companion object {
        fun newInstance(
            contact: Contact,
            me: User,
            users: ArrayList<User>,
            requirements: ArrayList<Requirement>
        ): AddReminderFragment {
            // The four values go in as Serializable under fixed keys that readArguments reads
            // back.
            val fragment = AddReminderFragment()
            val args = Bundle()
            args.putSerializable("contact", contact)
            args.putSerializable("me", me)
            args.putSerializable("users", users)
            args.putSerializable("requirements", requirements)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAddReminderBinding.inflate(layoutInflater)
        val view = binding.root
        // FLAG_SECURE is set on the whole activity window, so its content is blocked from
        // screenshots and non-secure displays; nothing here clears it.
        requireActivity().window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        // Runs before onViewCreated, whose setup methods use the lateinit fields it fills.
        readArguments()
        return view
    }

    override fun onDestroyView() {
        // Clears the form when its view goes, for the next time it opens; a pause keeps it with
        // its chips.
        resetForm()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast ties this fragment to ContactActivity; any other host throws
        // ClassCastException.
        contactActivity = activity as ContactActivity
        contactActivity.hideFabSpeedDial()

        setupReminderTypeSpinner()
        setupButtons()
        // setupAttendeesInput adds the current user's chip, so the form opens with one attendee.
        setupAttendeesInput()
        setupRequirementInput()
    }

    private fun setupButtons() {
        // Only a valid form is saved: the reminder goes to the activity, then the screen is left
        // as with Back.
        binding.saveReminder.setOnClickListener { if (validateInput()) {val reminder = buildReminderItem(); contactActivity.addReminder(reminder); contactActivity.onBackPressed()} }
        binding.closeAddReminder.setOnClickListener { contactActivity.onBackPressed() }
        setupDeadlineClick()
    }

    private fun validateInput(): Boolean {
        // Every rule is checked rather than stopping at the first failure, so each failing input
        // shows its error at once; the type check shows none.
        var valid = true
        if (reminderType <= 0) {
            valid = false
        }

        // Any part still at -1 means no deadline; updateDeadlineText clears the error shown here
        // once a time is picked.
        if (month < 0 || day < 0 || year < 0 || hour < 0 || minute < 0) {
            binding.tvReminderDeadlineError.visibility = View.VISIBLE
            binding.tvDeadline.error = getString(R.string.appointment_datetime)
            valid = false
        }
        // Empty only if every chip, the current user's included, was closed; picking an attendee
        // clears this error.
        if (selectedUserIds.isEmpty()) {
            binding.tilReminderParticipants.error = getString(R.string.required_field)
            valid = false
        }
        return valid
    }

    private fun resetForm() {
        binding.eetReminderComment.setText("")
        binding.eetRequirement.setText("")
        selectedUserIds.clear()
        binding.eetParticipantsReminder.setText("")
        // The next view shows no deadline or need, so none is kept for it.
        selectedRequirement = Requirement()
        requirementSelected = false
        year = -1
        month = -1
        day = -1
        hour = -1
        minute = -1
    }

    private fun buildReminderItem(): ReminderItem {
        val type = reminderType
        // formatDeadline also rewrites the deadline label as a side effect.
        val deadline = formatDeadline()
        val linkedContactId: String = localContact.id.toString()
        // distinct keeps first occurrences in order, so ids ["7", "3", "7"] become ["7", "3"].
        val attendees: ArrayList<String> = ArrayList(selectedUserIds.distinct())
        // With no requirement chosen this is the id of a fresh Requirement().
        val attachedRequirementId = selectedRequirement.id.toString()
        val comment = binding.eetReminderComment.text.toString()
        // Arguments are positional: deadline, type, comment, contact id, requirement id,
        // attendees.
        return ReminderItem(
            deadline,
            type,
            comment,
            linkedContactId,
            attachedRequirementId,
            attendees
        )
    }

    private fun readArguments() {
        // The !! throws if the fragment was created without arguments.
        val args = arguments!!
        localContact = args.getSerializable("contact") as Contact
        mainUser = args.getSerializable("me") as User
        // If users or requirements is missing or not an ArrayList, the matching field stays
        // uninitialized and the setup that reads it throws.
        args.getSerializable("users")?.let {
            if (it is ArrayList<*>) {
                localUsers = filterActiveUsers(it.filterIsInstance<User>() as ArrayList<User>)
            }
        }
        args.getSerializable("requirements")?.let {
            if (it is ArrayList<*>) {
                localRequirements = it.filterIsInstance<Requirement>() as ArrayList<Requirement>
            }
        }

        localContext = context!!
    }

    private fun filterActiveUsers(users: ArrayList<User>): ArrayList<User> {
        // Keeps users whose isActive converts to true; a null isActive throws on the !!.
        return users.filterTo(arrayListOf()) { it.isActive!!.toBoolean() }
    }

    private fun setupReminderTypeSpinner() {
        types = resources.getStringArray(R.array.reminder_type)
        binding.selectReminderType.adapter =
            ArrayAdapter(
                localContext,
                android.R.layout.simple_spinner_dropdown_item,
                types
            )
        binding.selectReminderType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Example: choosing the third entry, position 2, gives type 3.
                reminderType = position + 1
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {
                reminderType = 1
            }
        }
    }

    private fun setupRequirementInput() {
        // Create one requirement backed adapter
        requirementAdapter = RequirementAdapter(
            localContext,
            R.layout.requirement_auto_complete,
            ArrayList(localRequirements)
        )

        // Setup requirement inputs
        binding.eetRequirement.apply {
            // Suggestions appear after one typed character.
            threshold = 1
            setAdapter(requirementAdapter)
            setOnItemClickListener { _, _, position, _ ->
                val requirement = requirementAdapter.getItem(position)!!
                selectedRequirement = requirement
                requirementSelected = true
                // Hiding the input before the chip appears keeps a second requirement from being
                // picked.
                updateRequirementVisibility()
                addRequirementChip()
                Log.wtf("Requirement selected", selectedRequirement.toString())
                binding.eetRequirement.setText("")
            }
        }
    }

    private fun updateRequirementVisibility() {
        if(requirementSelected)
            binding.reminderTextInputRequirement.visibility = View.GONE
        else
            binding.reminderTextInputRequirement.visibility = View.VISIBLE
    }

    /**
     * Removing the user from the adapter keeps them out of the suggestions while their chip is
     * shown; closing the chip undoes both that and the id entry.
     */
    private fun addAttendeeChip(selectedAttendee: User) {
        // Update auto complete adapter to exclude this member
        userAdapter.removeUser(selectedAttendee)

        // Display member chip so it can be removed
        val chip = Chip(localContext, null, R.style.Widget_MaterialComponents_Chip_Entry)
        // The label is built from first and last name through a resource string.
        chip.text = localContext.getString(R.string.candidate_name_placeholder, selectedAttendee.firstname, selectedAttendee.lastname)
        chip.chipIcon = ContextCompat.getDrawable(localContext, R.drawable.baseline_person_black_18)
        chip.isCloseIconVisible = true
        chip.isCheckable = false
        chip.isClickable = true
        binding.reminderChipGroupAttendees.addView(chip)

        // On chip removed, add user back to adapter and remove id from selectedUserIds
        chip.setOnCloseIconClickListener {
            // remove takes out only the first matching id.
            selectedUserIds.remove(selectedAttendee.id.toString())
            Log.wtf("selected users", selectedUserIds.toString())
            userAdapter.addUser(selectedAttendee)
            binding.reminderChipGroupAttendees.removeView(chip)
        }
    }

    /**
     * Reads selectedRequirement, so that field must be set before this call, as the item listener
     * does.
     */
    private fun addRequirementChip() {
        // Display requirement chip so it can be removed
        val chip = Chip(localContext, null, R.style.Widget_MaterialComponents_Chip_Entry)
        chip.text = selectedRequirement.name
        chip.chipIcon = ContextCompat.getDrawable(localContext, R.drawable.baseline_work_black_18)
        chip.isCloseIconVisible = true
        chip.isCheckable = false
        chip.isClickable = true
        binding.reminderChipGroupRequirement.addView(chip)

        // On chip removed, reset requirement selection
        chip.setOnCloseIconClickListener {
            // The default Requirement() has id 0, which submitReminder leaves out.
            requirementSelected = false
            selectedRequirement = Requirement()
            binding.reminderChipGroupRequirement.removeView(chip)
            updateRequirementVisibility()
        }
    }

    private fun setupAttendeesInput() {
        // Create one attendee backed adapter
        userAdapter = AttendeesAdapter(
            localContext,
            R.layout.attendees_auto_complete,
            ArrayList(localUsers)
        )
        // The current user starts as an attendee, but their chip has a close icon and can be
        // removed like any other.
        selectedUserIds.add(mainUser.id.toString())
        addAttendeeChip(mainUser)
        Log.wtf("selected users", selectedUserIds.toString())

        // Setup member inputs
        binding.eetParticipantsReminder.apply {
            threshold = 1
            setAdapter(userAdapter)
            setOnItemClickListener { _, _, position, _ ->
                val selectedAttendee = userAdapter.getItem(position)!!
                // The id is recorded before the chip is made, and the field's required error is
                // cleared since the list is no longer empty.
                selectedUserIds.add(selectedAttendee.id.toString())
                addAttendeeChip(selectedAttendee)
                binding.eetParticipantsReminder.setText("")
                binding.tilReminderParticipants.error = null
            }
        }

    }

    /**
     * Example: 2025, 3, 5, 9, 7 parses from "2025-3-5 9:7" and formats as 2025-03-05T09:07:00
     * followed by the device's zone offset.
     */
    private fun formatDeadline(): String {
        // Single-digit parts still parse under the two-letter patterns, because SimpleDateFormat
        // reads separated numbers by value.
        val inputDate =
            SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.FRENCH).parse("$year-$month-$day $hour:$minute")
        val deadline =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.FRENCH).format(inputDate)
        updateDeadlineText()
        return deadline
    }

    private fun setupDeadlineClick() {
        binding.tvDeadline.setOnClickListener { showDatePicker() }
    }

    private fun showDatePicker() {
        val calendar = Calendar.getInstance()
        // Months from the DatePicker run 0 to 11, so the month is stored plus one and reduced
        // again when the dialog reopens; confirming a date goes straight on to the time dialog.
        DatePickerDialog(
            this.requireContext(),
            { _, y, m, d ->
                this.month = m + 1
                this.year = y
                this.day = d
                showTimePicker()
            },
            // Until a deadline is chosen the dialog opens on today.
            if (year < 0) calendar.get(Calendar.YEAR) else year,
            if (month < 0) calendar.get(Calendar.MONTH) else this.month - 1,
            if (day < 0) calendar.get(Calendar.DAY_OF_MONTH) else day
        ).apply{
            // Days before today can't be chosen.
            datePicker.minDate = System.currentTimeMillis()
        }.show()
    }

    private fun showTimePicker() {
        val calendar = Calendar.getInstance()
        // A 24-hour dialog that opens on the last chosen time or the current one; its callback
        // calls formatDeadline only to refresh the label, discarding the string.
        val timePickerDialog = TimePickerDialog(
            this.requireContext(),
            { _, h, m ->
                hour = h
                minute = m
                formatDeadline()
            },
            if (hour < 0) calendar.get(Calendar.HOUR_OF_DAY) else hour,
            if (minute < 0) calendar.get(Calendar.MINUTE) else minute,
            true
        )
        timePickerDialog.show()
    }

    private fun updateDeadlineText() {
        // Picks one of four label strings by which parts are below 10: minute, then month, then
        // day. Example: 5 March at 09:07 has all three below 10 and takes the third variant; any
        // minute of 10 or more takes the more-ten one whatever the date.
        if(minute < 10) {
            if(month < 10) {
                if(day < 10)
                    binding.tvDeadline.text = getString(
                        R.string.display_chosen_date_less_ten_third,
                        day,
                        month,
                        year,
                        hour,
                        minute
                    )
                else
                    binding.tvDeadline.text = getString(
                        R.string.display_chosen_date_less_ten_twice,
                        day,
                        month,
                        year,
                        hour,
                        minute
                    )
            }
            else
                binding.tvDeadline.text = getString(
                R.string.display_chosen_date_less_ten,
                day,
                month,
                year,
                hour,
                minute
            )
        }
        else
            binding.tvDeadline.text = getString(
                R.string.display_chosen_date_more_ten,
                day,
                month,
                year,
                hour,
                minute
            )

        // Removes the error that validateInput showed for a missing deadline.
        binding.tvReminderDeadlineError.visibility = View.GONE
        binding.tvDeadline.error = null
    }
}

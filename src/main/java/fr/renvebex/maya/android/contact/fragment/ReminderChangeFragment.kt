/*
 * Edits one existing reminder for a contact. Serialized arguments supply the contact, the
 * reminder, the users and the requirements, and the form is pre-filled from them: type spinner,
 * deadline label, attendee chips, one requirement chip and the comment. Attendees and the
 * requirement are picked from autocomplete fields and shown as removable chips; the deadline lives
 * in five int fields that stay at -1 until set. readArguments must run in onCreateView before the
 * setup calls in onViewCreated, which read the lateinit lists, context and reminder. On save,
 * isValid gates saveToReminder, which writes back into the same ReminderItem before it is passed
 * to the activity.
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
import android.widget.DatePicker
import android.widget.TimePicker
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
import fr.renvebex.maya.android.utils.formatApiTableDate
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class ReminderChangeFragment : Fragment() {

    private lateinit var contactActivity: ContactActivity
    private lateinit var localContact: Contact
    private lateinit var localContext: Context

    private lateinit var localReminder: ReminderItem
    private lateinit var types: Array<String>
    /**
     * The type is 1-based, the spinner position plus one, so 0 only means the spinner has not
     * reported a selection yet.
     */
    private var reminderType: Int = 0

    private lateinit var localUsers: ArrayList<User>
    /**
     * Ids are kept as strings and may repeat; saveToReminder deduplicates them.
     */
    private var selectedUserIds: ArrayList<String> = arrayListOf()
    private lateinit var userAdapter: AttendeesAdapter

    private lateinit var localRequirements: ArrayList<Requirement>
    private var selectedRequirement: Requirement = Requirement()
    private lateinit var requirementAdapter: RequirementAdapter
    /**
     * True while a requirement chip is shown; it hides the requirement input so only one
     * requirement can be chosen at a time.
     */
    private var hasRequirement = false

    /**
     * -1 marks a part of the deadline not chosen yet; isValid rejects any negative field. month is
     * kept 1-based (March is 3), unlike the 0-based month DatePicker uses.
     */
    private var year: Int = -1
    private var month: Int = -1
    private var day: Int = -1
    private var hour: Int = -1
    private var minute: Int = -1

    private lateinit var binding: FragmentAddReminderBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAddReminderBinding.inflate(layoutInflater)
        val view = binding.root

        // FLAG_SECURE on the activity window blocks screenshots and display on non-secure screens;
        // nothing in this fragment clears it again.
        requireActivity().window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        // Arguments are read here so that the lateinit fields exist before onViewCreated runs the
        // setup methods.
        readArguments()
        return view
    }

    override fun onDestroyView() {
        // The comment, the typed text and the selected ids are emptied when the form's view
        // goes; a pause keeps them with their chips.
        clearInputs()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast throws ClassCastException unless the host activity is a ContactActivity.
        contactActivity = activity as ContactActivity
        contactActivity.hideFabSpeedDial()
        setupReminderTypeSpinner()
        setupButtons()
        setupAttendees()
        setupRequirements()
        setupComment()
    }

    private fun onAttendeeChipClosed(user: User, chip: Chip, v: View) {
        // ArrayList.remove drops only the first matching id, and the user goes back into the
        // adapter so it can be picked again.
        selectedUserIds.remove(user.id.toString())
        Log.wtf("selected users", selectedUserIds.toString())
        this.userAdapter.addUser(user)
        this.binding.reminderChipGroupAttendees.removeView(chip)
    }

    private fun onRequirementChipClosed(chip: Chip, v: View) {
        hasRequirement = false
        // The default Requirement() has id 0, which patchReminder sends as no need.
        selectedRequirement = Requirement()
        this.binding.reminderChipGroupRequirement.removeView(chip)
        updateRequirementVisibility()
    }

    private fun onSaveClicked(view: View) {
        // Nothing is saved or closed while a check fails; the errors set by isValid stay on
        // screen.
        if (isValid()) {
            saveToReminder()
            this.contactActivity.changeReminder(this.localReminder)
            this.contactActivity.onBackPressed()
        }
    }

    private fun onCloseClicked(view: View) {
        this.contactActivity.onBackPressed()
    }

    private fun onAttendeeItemClicked(
        parent: AdapterView<*>,
        view: View,
        position: Int,
        id: Long
    ) {
        // position indexes the adapter's filtered suggestions; the !! throws if the adapter
        // returns null there.
        val user = this.userAdapter.getItem(position)!!
        selectedUserIds.add(user.id.toString())
        addAttendeeChip(user)
        // The typed filter text is cleared so the field is ready for the next attendee, and the
        // error from an earlier empty save is removed.
        binding.eetParticipantsReminder.setText("")
        binding.tilReminderParticipants.error = null
    }

    private fun onRequirementItemClicked(
        parent: AdapterView<*>,
        view: View,
        position: Int,
        id: Long
    ) {
        val requirement = this.requirementAdapter.getItem(position)!!
        selectedRequirement = requirement
        hasRequirement = true
        // Hides the input now that a requirement is held; closing the chip shows it again.
        updateRequirementVisibility()

        addRequirementChip()
        Log.wtf("Requirement selected", selectedRequirement.toString())
        binding.eetRequirement.setText("")
    }

    private fun onDeadlineClicked(view: View) {
        showDatePicker()
    }

    private fun onDateSet(datePicker: DatePicker, y: Int, m: Int, d: Int) {
        // DatePicker reports a 0-based month, so picking March arrives as m = 2 and is stored as
        // 3. The time picker opens straight after, so date and time are always set as a pair.
        month = m + 1
        year = y
        day = d
        showTimePicker()
    }

    private fun onTimeSet(timePicker: TimePicker, h: Int, m: Int) {
        hour = h
        minute = m
        // The returned string is not needed here; the call is made to refresh the deadline label.
        formatDateAt()
    }

    private fun setupComment() {
        binding.eetReminderComment.setText(localReminder.comment)
    }

    private fun setupReminderTypeSpinner() {
        types = resources.getStringArray(R.array.reminder_type)
        binding.selectReminderType.adapter = ArrayAdapter(
            localContext,
            android.R.layout.simple_spinner_dropdown_item,
            types
        )

        binding.selectReminderType.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Position 0 becomes type 1, position 1 type 2, and so on.
                    reminderType = position + 1
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    reminderType = 1
                }
            }
        // The stored 1-based type is mapped back to a spinner position: type 2 selects the second
        // entry.
        binding.selectReminderType.setSelection(localReminder.type - 1)
    }

    private fun setupButtons() {
        binding.saveReminder.setOnClickListener { onSaveClicked(it) }

        binding.closeAddReminder.setOnClickListener { onCloseClicked(it) }

        setupDeadline()
    }

    @Suppress("UNCHECKED_CAST")
    private fun readArguments() {
        // Throws if the fragment was created without arguments, as newInstance always sets them.
        val args = arguments!!
        this.localContact = args.getSerializable("contact") as Contact
        val user = args.getSerializable("me") as User
        this.localReminder = args.getSerializable("reminder") as ReminderItem
        (args.getSerializable("users") as? ArrayList<*>)?.let {
            this.localUsers = it.filterIsInstance<User>() as ArrayList<User>
            this.localUsers = filterActiveUsers(this.localUsers)
        }
        (args.getSerializable("requirements") as? ArrayList<*>)?.let {
            this.localRequirements = it.filterIsInstance<Requirement>() as ArrayList<Requirement>
        }
        this.localContext = context!!
    }

    private fun setupAttendees() {
        // The adapter gets its own list, so localUsers keeps the full set of active users for the
        // name matching below.
        val users = ArrayList<User>()
        for (user in this.localUsers) {
            users.add(user)
        }
        this.userAdapter = AttendeesAdapter(
            localContext,
            R.layout.attendees_auto_complete,
            users
        )

        //ajout des utilisateurs affectés au rappel
        //si le rappel contient des utilisateurs
        if (localReminder.attendees?.isNotEmpty() == true) {
            for (attendant in localReminder.attendees!!) {
                for (user in this.localUsers) {
                    val userName = user.firstname + " " + user.lastname
                    //recherche de l'id du user
                    //si l'utilisateur est trouvé, ajout des chips
                    if (userName == attendant) {
                        selectedUserIds.add(user.id.toString())
                        addAttendeeChip(user)
                    }
                }
            }
        }
        // Suggestions appear after a single typed character.
        this.binding.eetParticipantsReminder.threshold = 1
        this.binding.eetParticipantsReminder.setAdapter(userAdapter)
        this.binding.eetParticipantsReminder.setOnItemClickListener { parent, view, position, id ->
            onAttendeeItemClicked(parent, view, position, id)
        }
    }

    private fun setupRequirements() {
        val requirements = ArrayList<Requirement>()

        for (requirement in this.localRequirements) {
            requirements.add(requirement)
        }

        this.requirementAdapter =
            RequirementAdapter(localContext, R.layout.requirement_auto_complete, requirements)

        this.binding.eetRequirement.threshold = 1
        this.binding.eetRequirement.setAdapter(requirementAdapter)
        this.binding.eetRequirement.setOnItemClickListener { parent, view, position, id ->
            onRequirementItemClicked(parent, view, position, id)
        }

        //Si le rappel contient un besoin
        if (localReminder.need?.isNotEmpty() == true) {
            //pour chaque besoin existant, compare l'id du besoin avec l'id présent dans le rappel
            //si on trouve le besoin, on lie l'objet avec le besoin trouvé
            for (requirement in this.localRequirements) {
                val need = requirement.id.toString()
                if (need == localReminder.need!!) {
                    selectedRequirement = requirement
                    hasRequirement = true
                    updateRequirementVisibility()
                    addRequirementChip()
                }
            }
        }
    }

    /**
     * Builds the API deadline string from the int fields. They are joined without zero padding,
     * e.g. month 3, day 5, hour 9, minute 7 gives "Y-3-5 9:7", which SimpleDateFormat still
     * parses. The result is read in the device time zone and printed as ISO 8601 with its offset,
     * e.g. "+01:00".
     */
    private fun formatDateAt(): String {
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.FRENCH)
        // Called only after setupDeadline or onTimeSet filled the fields, or at save after isValid
        // checked that none is negative.
        val date = formatter.parse("$year-$month-$day $hour:$minute")
        val dateStr =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.FRENCH).format(date)

        updateDeadlineText()
        // With a zero offset the XXX pattern prints "Z", which is stripped so the string has no
        // zone suffix.
        return dateStr.replace("Z", "")
    }

    private fun addAttendeeChip(user: User) {
        // Removing the user from the suggestions keeps the same person from being picked twice
        // while the chip exists.
        this.userAdapter.removeUser(user)
        val chip = Chip(localContext, null, R.style.Widget_MaterialComponents_Chip_Entry).apply {
            text = localContext.getString(
                R.string.candidate_name_placeholder,
                user.firstname,
                user.lastname
            )
            chipIcon = ContextCompat.getDrawable(localContext, R.drawable.baseline_person_black_18)
            isCloseIconVisible = true
            isCheckable = false
            isClickable = true
        }

        binding.reminderChipGroupAttendees.addView(chip)
        // The listener keeps this user and chip, so closing it restores exactly that user to the
        // adapter.
        chip.setOnCloseIconClickListener {
            onAttendeeChipClosed(user, chip, it)
        }
    }

    private fun addRequirementChip() {
        val chip = Chip(localContext, null, R.style.Widget_MaterialComponents_Chip_Entry).apply {
            // The chip takes the name of whatever requirement is selected when it is created.
            text = selectedRequirement.name
            chipIcon = ContextCompat.getDrawable(localContext, R.drawable.baseline_work_black_18)
            isCloseIconVisible = true
            isCheckable = false
            isClickable = true
        }

        binding.reminderChipGroupRequirement.addView(chip)
        chip.setOnCloseIconClickListener {
            onRequirementChipClosed(chip, it)
        }
    }

    private fun setupDeadline() {
        this.binding.tvDeadline.setOnClickListener {
            onDeadlineClicked(it)
        }

        // An empty dateAt leaves all five fields at -1, so the user must pick a deadline before
        // saving.
        val deadline = localReminder.dateAt
        if (deadline.isNotEmpty()) {
            val (dateStr, timeStr) = formatApiTableDate(deadline)
            // The date part is split on "/" in day, month, year order and the time part on ":"; a
            // part that is not a number makes toInt throw NumberFormatException.
            val (day, month, year) = dateStr.split("/")
            this.day = day.toInt()
            this.month = month.toInt()
            this.year = year.toInt()

            val (hour, minute) = timeStr.split(":")
            this.hour = hour.toInt()
            this.minute = minute.toInt()

            // Called to show the loaded deadline in the label.
            formatDateAt()
        }
    }

    private fun updateDeadlineText() {
        // Picks one of four format resources by testing minute, then month, then day against 10;
        // day is only tested when minute and month are below 10. Example: minute 7, month 3, day
        // 15 selects less_ten_twice. The resources themselves decide how fields are padded.
        if (this.minute < 10) {
            if (this.month < 10) {
                if (this.day < 10) {
                    this.binding.tvDeadline.text =
                        getString(
                            R.string.display_chosen_date_less_ten_third, this.day,
                            this.month, this.year, this.hour, this.minute
                        )
                } else {
                    this.binding.tvDeadline.text =
                        getString(
                            R.string.display_chosen_date_less_ten_twice, this.day,
                            this.month, this.year, this.hour, this.minute
                        )
                }
            } else {
                this.binding.tvDeadline.text =
                    getString(
                        R.string.display_chosen_date_less_ten, this.day,
                        this.month, this.year, this.hour, this.minute
                    )
            }
        } else {
            this.binding.tvDeadline.text =
                getString(
                    R.string.display_chosen_date_more_ten, this.day,
                    this.month, this.year, this.hour, this.minute
                )
        }
        // Clears the error that isValid shows when the deadline was missing.
        this.binding.tvReminderDeadlineError.visibility = View.GONE
        this.binding.tvDeadline.error = null
    }

    private fun showDatePicker() {
        val calendar = Calendar.getInstance()

        // Opens on the stored date; month - 1 converts back to the picker's 0-based month.
        val datePickerDialog = DatePickerDialog(
            requireContext(), { datePicker, y: Int, m: Int, d: Int ->
                onDateSet(datePicker, y, m, d)
            }, year, month - 1, day
        )
        // Days before today cannot be picked; the time picker below has no such limit.
        datePickerDialog.datePicker.minDate = System.currentTimeMillis()
        datePickerDialog.show()
    }

    private fun showTimePicker() {
        val timePickerDialog = TimePickerDialog(
            requireContext(), { timePicker, h: Int, m: Int ->
                onTimeSet(timePicker, h, m)
            }, hour, minute, true
        )

        timePickerDialog.show()
    }

    private fun updateRequirementVisibility() {
        if (this.hasRequirement) {
            this.binding.reminderTextInputRequirement.visibility = View.GONE
        } else {
            this.binding.reminderTextInputRequirement.visibility = View.VISIBLE
        }
    }

    /**
     * Checks run without returning early so all errors appear in one pass. The requirement and the
     * comment are optional and never checked.
     */
    private fun isValid(): Boolean {
        var isValid = true
        var chosenDate = true

        //Vérifie que le type du rappel ne soit pas nul
        if (this.reminderType <= 0) {
            isValid = false
        }

        //Si les variables de dates ne sont pas saisies, on passe 'chosenDate' à false pour afficher le message d'erreur
        if (this.month < 0 || this.year < 0 || this.day < 0 || this.hour < 0 || this.minute < 0) {
            chosenDate = false
            isValid = false
        }

        if (!chosenDate) {
            binding.tvReminderDeadlineError.visibility = View.VISIBLE
            binding.tvDeadline.error = getString(R.string.appointment_datetime)
        }

        // This error is cleared again once an attendee is picked in onAttendeeItemClicked.
        if (selectedUserIds.isEmpty()) {
            binding.tilReminderParticipants.error = getString(R.string.required_field)
            isValid = false
        }

        return isValid
    }

    private fun saveToReminder() {
        // Writes into the reminder object taken from the arguments; attendees that were loaded as
        // names are saved as user ids.
        this.localReminder.type = this.reminderType
        this.localReminder.dateAt = formatDateAt()
        this.localReminder.contact = this.localContact.id.toString()
        // distinct keeps the first occurrence of each id, so an attendee picked twice is sent
        // once.
        this.localReminder.attendees = ArrayList(selectedUserIds.distinct())
        this.localReminder.need = this.selectedRequirement.id.toString()
        this.localReminder.comment = binding.eetReminderComment.text.toString()

    }

    private fun clearInputs() {
        // Clears the text fields and selected ids but keeps the chips and the deadline fields.
        binding.eetReminderComment.setText("")
        binding.eetRequirement.setText("")
        selectedUserIds.clear()
        binding.eetParticipantsReminder.setText("")
    }

    private fun filterActiveUsers(users: ArrayList<User>): ArrayList<User> {
        val activeUsers = ArrayList<User>()
        users.forEach {
            // A null isActive throws at the !!; a user is kept only when toBoolean() on the value
            // returns true.
            if (it.isActive!!.toBoolean()) {
                activeUsers.add(it)
            }
        }
        return activeUsers
    }

    companion object {
        /**
         * Packs each value under the keys readArguments reads back; every value must be
         * Serializable for putSerializable.
         */
        fun newInstance(
            contact: Contact,
            me: User,
            users: ArrayList<User>,
            requirements: ArrayList<Requirement>,
            reminderItem: ReminderItem
        ) =
            ReminderChangeFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("contact", contact)
                    putSerializable("me", me)
                    putSerializable("users", users)
                    putSerializable("requirements", requirements)
                    putSerializable("reminder", reminderItem)
                }
            }
    }
}

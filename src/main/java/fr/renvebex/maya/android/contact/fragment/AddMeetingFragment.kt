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
import fr.renvebex.maya.android.contact.adapter.ConsultantAdapter
import fr.renvebex.maya.android.data.Agency
import fr.renvebex.maya.android.data.User
import fr.renvebex.maya.android.data.contact.Address
import fr.renvebex.maya.android.data.contact.AppointmentItem
import fr.renvebex.maya.android.data.contact.Consultant
import fr.renvebex.maya.android.data.contact.Contact
import fr.renvebex.maya.android.databinding.FragmentAddMeetingBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class AddMeetingFragment : Fragment() {


    // l'objet view binding
    private lateinit var binding: FragmentAddMeetingBinding

    // l'activité associé au fragment
    private lateinit var contactActivity: ContactActivity

    // le contact courant
    private lateinit var localContact: Contact

    //le context correspond à celui de l'aactivité liée au fragment
    private lateinit var localContext: Context

    private lateinit var distantConsultant: ArrayList<Consultant>

    /**
     * On définit les différents tableaux de chaînes de caractères permettant de peupler les spinners
     * (liste déroulante disponibles)
     */

    private lateinit var types: Array<String>


    /**
     * 0 means no type chosen yet. Otherwise it is 2, 4 or 5, set by the type spinner.
     */
    private var meetingTypeCode: Int = 0

    /**
     * 0 until the spinner reports a selection, then 1-based.
     */
    private var deliveryMode : Int = 0


    // Pour permettre de sélectionner un agence de la marque
    private val agencyNames = ArrayList<String>()
    /**
     * This stays a default Agency until the first spinner callback.
     */
    private var selectedAgency = Agency()
    private lateinit var localAgencies: ArrayList<Agency>

    /**
     * Création d'un booléen permettant de déterminer si le spinner a été initialisé sur la bonne agence
     */
    private var spinnerReady = true
    /**
     * spinnerReady true means the next agency callback is automatic, not a user choice.
     * pendingAgencyReset set when the view is re-created skips one more callback. See
     * setupAgencySpinnerListener and onViewStateRestored.
     */
    private var pendingAgencyReset = false

    /**
     * On initialise un booléen afin de vérifier si l'adresse de l'agence a été validé ou non
     */
    private var addressFromAgency = false
    private var addressSelected = false

    /**
     * On initialise un int permettant de connaître le type d'endroit du RDV
     * 0 : pas encore de lieu
     * 2: lieu manuel
     * 3: agence
     * 4: visio
     */
    private var locationKind = 0

    /**
     * Set when a consultant chip is added and cleared when any consultant chip is closed. It
     * drives updateInviteVisibility.
     */
    private var consultantSelected = false


    // On attribue les gestionnaires de saisies pour la liste déroulante des users à inviter
    private lateinit var mainUser: User
    private lateinit var localUsers: ArrayList<User>

    private val selectedUserIds = ArrayList<String>()
    /**
     * Holds consultant matricules, not user ids.
     */
    private val selectedConsultantIds = ArrayList<String>()

    private lateinit var userAdapter: AttendeesAdapter
    private lateinit var consultantAdapter: ConsultantAdapter


    /**
     * On initialise á -1 les entiers stockant le choix de la date
     */
    private var year: Int = -1
    /**
     * -1 means not chosen. Month is stored 1-based, and validateForm rejects any negative field.
     */
    private var month: Int = -1
    private var day: Int = -1
    private var hour: Int = -1
    private var minute: Int = -1


    /**
     * Vérifie que le formulaire est complet et affiche les erreurs sinon
     */
    private fun validateForm(): Boolean {
        // Every rule is checked without returning early, so all errors are shown at once. A
        // missing meeting type shows no error.
        var isValid = true

        // On vérifie si le type de RDV a été séléctionné
        if (meetingTypeCode <= 0) {
            isValid = false
        }

        // Vérification de si la date et l'heure ont été sélectionnés
        if (month < 0 || day < 0 || year < 0 || hour < 0 || minute < 0) {
            binding.tvDateAndHour.error = getString(R.string.appointment_datetime)
            binding.tvAppointmentDeadlineError.visibility = View.VISIBLE
            isValid = false
        }

        // On vérifie si l'intitule à été saisie
        if (binding.eetIntitule.text.isNullOrEmpty()) {
            binding.ttbIntitule.setError(getString(R.string.appointment_title), false)
            isValid = false
        }

        // On vérifie si au moins un invité a été renseigné
        if (selectedUserIds.isEmpty()) {
            binding.tvAppointmentAttendeesError.visibility = View.VISIBLE
            isValid = false
        }
        // On vérifie si une adresse a bien été saisi
        if (locationKind <= 0) {
            binding.displaySelectedLocation.error = getString(R.string.appointment_location)
            binding.tvAppointmentLocationError.visibility = View.VISIBLE
            isValid = false
        }

        return isValid
    }


    /**
     * On supprime chaque donnée rentrées
     */
    private fun resetForm() {
        binding.eetIntitule.setText("")
        selectedUserIds.clear()
        binding.emailAutoComplete.setText("")
        binding.displaySelectedLocation.setText("")
        binding.eetLieu.setText("")
        binding.eetDescription.setText("")
        // The next view shows no date, place or consultant, so none is kept for it.
        locationKind = 0
        selectedConsultantIds.clear()
        consultantSelected = false
        year = -1
        month = -1
        day = -1
        hour = -1
        minute = -1
    }


    /**
     * Construit le rendez-vous à partir des données du formulaire
     */
    private fun buildAppointment(): AppointmentItem {
        Log.wtf("selected users", selectedUserIds.toString())
        // Construction de l'évenement
        val dateTime = formatDateTime()
        val type = meetingTypeCode
        val title = binding.eetIntitule.text.toString()
        val contactId = localContact.id.toString()
        // distinct keeps each id once, even if the same user was added more than once.
        val userIds = ArrayList(selectedUserIds.distinct())
        val description = binding.eetDescription.text.toString()
        val location = binding.displaySelectedLocation.text.toString()
        val agencyID = selectedAgency.id

        val appointment = AppointmentItem(
            dateAt = dateTime,
            type = type,
            title = title,
            description = description,
            contact = contactId,
            need = null,
            cancelled = false,
            attendees = userIds,
            locationType = locationKind,
            otherAddress = location,
            agency = agencyID
        )
        // The meeting URL is sent whenever the video field is filled, whatever locationKind is.
        if (!binding.eetVisio.text.isNullOrBlank())
        {
           appointment.meetingUrl = binding.eetVisio.text.toString()
        }

        // Project fields are sent only for type 5. Only the first selected consultant's matricule
        // is sent, even if several chips are shown.
        if (appointment.type == 5)
        {
            appointment.projectName = binding.eetProjectName.text.toString()
            appointment.inviteConsultant = binding.inviteConsultant.isChecked
            appointment.deliveryMode = deliveryMode
            if (selectedConsultantIds.isNotEmpty())
            {
                appointment.consultantMatricule = selectedConsultantIds[0]
            }
        }

        // On retourne l'evenement
        return appointment
    }


    /**
     * On ajoute à notre champ une nouvelle entrées
     */
    private fun addUserChip(user: User) {
        // The user is taken out of the suggestions while its chip exists. The close icon puts it
        // back.
        userAdapter.removeUser(user)
        val chip = Chip(localContext, null, R.style.Widget_MaterialComponents_Chip_Entry)
        chip.text = requireContext().getString(
            R.string.candidate_name_placeholder,
            user.firstname,
            user.lastname
        )
        chip.chipIcon =
            ContextCompat.getDrawable(localContext, R.drawable.baseline_person_black_18)
        chip.isCloseIconVisible = true
        chip.isCheckable = false
        chip.isClickable = true

        binding.attendeesChipGroup.addView(chip)

        chip.setOnCloseIconClickListener {
            // remove drops one occurrence of the id.
            selectedUserIds.remove(user.id.toString())
            Log.wtf("selected users", selectedUserIds.toString())
            userAdapter.addUser(user)
            binding.attendeesChipGroup.removeView(chip)
        }
    }

    /**
     * On ajoute à notre champ une nouvelle entrées (Consultent uniquement)
     */
    private fun addConsultantChip(consultant: Consultant) {
        consultantAdapter.removeConsultant(consultant)
        val chip = Chip(localContext, null, R.style.Widget_MaterialComponents_Chip_Entry)
        chip.text = requireContext().getString(
            R.string.candidate_name_placeholder,
            consultant.firstname,
            consultant.lastname
        )
        chip.chipIcon =
            ContextCompat.getDrawable(localContext, R.drawable.baseline_person_black_18)
        chip.isCloseIconVisible = true
        chip.isCheckable = false
        chip.isClickable = true

        binding.consultantChipGroup.addView(chip)

        chip.setOnCloseIconClickListener {
            selectedConsultantIds.remove(consultant.matricule)
            Log.wtf("selected consultant", selectedConsultantIds.toString())
            consultantAdapter.addConsultant(consultant)
            binding.consultantChipGroup.removeView(chip)
            // This resets to false even if other consultant chips remain.
            consultantSelected = false
            updateInviteVisibility()
        }
    }

    /**
     * Afficher l'adresse de l'agence stocké dans [selectedAgency] sur la TextView [display_selected_location]
     */
    private fun showAddress() {
        // A null complement selects the format without a complement. A null street number is shown
        // as empty.
        val location = if (selectedAgency.complement != null) {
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

        binding.displaySelectedLocation.text = location

        binding.tvAppointmentLocationError.visibility = View.GONE
        binding.displaySelectedLocation.error = null
    }


    /**
     * Affiche la date et l'heure choisies
     */
    private fun showChosenDate() {
        // The string format is chosen from minute, month and day below 10. Month and day are only
        // distinguished when minute < 10, and hour has no branch.
        if (minute < 10) {
            if (month < 10) {
                if (day < 10) {
                    binding.tvDateAndHour.text =  getString(
                        R.string.display_chosen_date_less_ten_third,
                        day,
                        month,
                        year,
                        hour,
                        minute
                    )

                } else {
                    binding.tvDateAndHour.text =  getString(
                        R.string.display_chosen_date_less_ten_twice,
                        day,
                        month,
                        year,
                        hour,
                        minute
                    )
                }
            } else {
                binding.tvDateAndHour.text =  getString(
                    R.string.display_chosen_date_less_ten,
                    day,
                    month,
                    year,
                    hour,
                    minute
                )
            }
        } else {
            binding.tvDateAndHour.text = getString(
                R.string.display_chosen_date_more_ten,
                day,
                month,
                year,
                hour,
                minute
            )
        }
        binding.tvAppointmentDeadlineError.visibility = View.GONE
        binding.tvDateAndHour.error = null
    }


    // On désactive le void spinnerReady à false
    private fun disableSpinnerReady() {
        spinnerReady = false
    }


    /**
     * Mise en place de la liste de toute les agences
     */
    private fun setupAgencySpinner() {
        // Names are added in the same order as localAgencies, so a spinner position indexes
        // localAgencies directly.
        agencyNames.clear()

        for (a in localAgencies) {
            agencyNames.add(a.name)
        }

        binding.spinnerSynchroneAgencies.adapter = ArrayAdapter(
            localContext, android.R.layout.simple_spinner_dropdown_item, agencyNames
        )
    }

    /**
     * Mise en place de la liste des modes de livraison
     */
    private fun setupDeliveryModeSpinner() {
        types = resources.getStringArray(R.array.delivery_mode)

        binding.selectDeliveryMode.adapter = ArrayAdapter(
            localContext,
            android.R.layout.simple_spinner_dropdown_item,
            types
        )

        binding.selectDeliveryMode.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Positions are zero-based, so the first entry is mode 1. Mode 3 hides both
                    // the invite checkbox and textInputLayout.
                    deliveryMode = position+1
                    if (deliveryMode == 3)
                    {
                        binding.inviteConsultant.visibility = View.GONE
                        binding.textInputLayout.visibility = View.GONE
                    }
                    else
                    {
                        binding.inviteConsultant.visibility = View.VISIBLE
                        binding.textInputLayout.visibility = View.VISIBLE
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    // Par défaut, le meet mode est 1
                    deliveryMode = 1
                }
            }
    }

    /**
     * Mise en place de la liste des types
     */
    private fun setupMeetingTypeSpinner() {
        types = resources.getStringArray(R.array.meeting_type_light)

        binding.selectMeetingType.adapter = ArrayAdapter(
            localContext,
            android.R.layout.simple_spinner_dropdown_item,
            types
        )

        binding.selectMeetingType.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Spinner position maps to type code as 0→2, 1→4, 2→5, and any other position
                    // gives 2. Only code 5 shows the project block and sends the project fields in
                    // buildAppointment.
                    meetingTypeCode = when (position) {
                        1 -> 4
                        2 -> 5
                        else -> 2
                    }
                    if (meetingTypeCode == 5)
                    {
                        binding.projectMonitoringLayout.visibility = View.VISIBLE
                    }
                    else
                    {
                        binding.projectMonitoringLayout.visibility = View.GONE

                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    // Par défaut, le type est 2
                    meetingTypeCode = 2
                }
            }
    }


    /**
     * [filterActiveUsers] retourne une liste des utilisateurs passés en arguments contenu dans [users]
     * dont la propriété [user.isActive] vaut "true"
     */
    private fun filterActiveUsers(
        users: ArrayList<User>
    ): ArrayList<User> {
        val tempList = ArrayList<User>()
        for (u in users) {
            // A null isActive throws. Only the text "true", in any case, keeps the user.
            if (u.isActive!!.toBoolean()) {
                tempList.add(u)
            }
        }
        return tempList
    }

    /**
     * On déclare une méthode permettant d'écouter l'action de l'utilisateur sur le spinner
     * On gère si l'utilisateur sélectionne une nouvelle agence
     * On gère si l'utilisateur sélectionnne l'agence par défaut
     * On affiche l'adresse d'une agence si l'utilisateur la sélectionne.
     */
    private fun setupAgencySpinnerListener() {
        binding.spinnerSynchroneAgencies.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {

                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // When the current agency equals the first agency in the list (compared with
                    // equals), any pending reset is dropped, so this callback is handled as a real
                    // choice.
                    if (selectedAgency == localAgencies[0]) {
                        pendingAgencyReset = false
                    }
                    // The first callback after the adapter is set, also in a re-created view, only
                    // records the agency at that position. It does not show the address or set
                    // locationKind, so an automatic selection never counts as a chosen location.
                    if (!spinnerReady) {
                        if (!pendingAgencyReset) {
                            // Picking an agency clears the manual place, so a later validation
                            // falls through to the video link or the agency.
                            binding.eetLieu.setText("")
                            selectedAgency = localAgencies[position]
                            showAddress()
                            addressSelected = true
                            addressFromAgency = false
                            binding.listOfLocation.visibility = View.GONE
                            locationKind = 3
                        } else {
                            pendingAgencyReset = false
                        }
                    } else {
                        disableSpinnerReady()
                        selectedAgency = localAgencies[position]
                        Log.wtf("display init", "spinner location")
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    binding.listOfLocation.visibility = View.GONE
                }

            }
    }


    /**
     * On gère l'apparition/disparition lorsque l'on clique sur l'affichage de l'adresse choisie.
     * On gére la validation de l'adresse saisi par l'utilsiateur.
     */
    private fun setupLocationButtons() {
        binding.displaySelectedLocation.setOnClickListener {
            if (binding.listOfLocation.visibility == View.GONE) {
                binding.listOfLocation.visibility = View.VISIBLE
            } else {
                binding.listOfLocation.visibility = View.GONE
            }
        }

        binding.validateAddress.setOnClickListener {
            // On gère si l'utilisateur a sélectionné une adresse aléatoire
            if (binding.eetLieu.text?.isNotBlank() == true) {
                binding.displaySelectedLocation.text = binding.eetLieu.text
                binding.tvAppointmentLocationError.visibility = View.GONE
                binding.displaySelectedLocation.error = null
                locationKind = 2
            } else if (binding.eetVisio.text?.isNotBlank() == true)
            {
                binding.displaySelectedLocation.text = binding.eetVisio.text
                binding.displaySelectedLocation.error = null
                locationKind = 4
            }
            else {
                showAddress()
                binding.eetLieu.text?.clear()
                locationKind = 3
            }
            binding.listOfLocation.visibility = View.GONE
        }

        binding.cancelAddress.setOnClickListener {
            binding.listOfLocation.visibility = View.GONE
        }

        // On gére les boutons d'actions sur le formulaire rempli par l'utilisateur
        setupActionButtons()

        // On gère le choix de la date
        setupDateClick()
    }


    companion object {

        /**
         * Crée le fragment avec ses arguments
         */
        fun newInstance(
            contact: Contact,
            address: Address,
            agencies: ArrayList<Agency>,
            me: User,
            users: ArrayList<User>,
            consultant: ArrayList<Consultant>,
        ) = AddMeetingFragment().apply {
            // These keys must match the ones read in readArguments.
            arguments = Bundle().apply {
                putSerializable("contact", contact)
                putSerializable("address", address)
                putSerializable("agencies", agencies)
                putSerializable("me", me)
                putSerializable("users", users)
                putSerializable("consultants", consultant)
            }
        }
    }

    /**
     * Lecture des arguments passés au fragment
     */
    private fun readArguments() {
        val args = arguments!!
        localContact = args.getSerializable("contact") as Contact

        val address = args.getSerializable("address") as Address

        val agencies = args.getSerializable("agencies")
        // Only elements of the expected type are copied. If the value is not an ArrayList, the
        // lateinit list stays unset, and its first use throws.
        if (agencies is ArrayList<*>) {
            val copy = ArrayList<Agency>()
            for (i in agencies) {
                if (i is Agency) {
                    copy.add(i)
                }
            }
            localAgencies = copy
        }

        val consultants = args.getSerializable("consultants")
        if (consultants is ArrayList<*>) {
            val copy = ArrayList<Consultant>()
            for (i in consultants) {
                if (i is Consultant) {
                    copy.add(i)
                }
            }
            distantConsultant = copy
        }
        mainUser = args.getSerializable("me") as User

        val users = args.getSerializable("users")
        if (users is ArrayList<*>) {
            val copy = ArrayList<User>()
            for (i in users) {
                if (i is User) {
                    copy.add(i)
                }
            }
            localUsers = filterActiveUsers(copy)
        }

        // This throws if the fragment is not attached. It is called from onCreateView, where it is
        // attached.
        localContext = context!!
    }

    /**
     * Lancer les différents spinner
     */
    private fun setupSpinners() {
        // The agency adapter is set before its listener. The spinner reports its initial selection
        // on layout, and that is the callback spinnerReady absorbs.
        setupMeetingTypeSpinner()
        setupDeliveryModeSpinner()
        setupAgencySpinner()
        setupAgencySpinnerListener()
    }


    /**
     * Gérer les bouton de sauvegarde et de fermeture
     */
    private fun setupActionButtons() {

        binding.saveMeeting.setOnClickListener {
            // The appointment is only built and handed to the activity when every check passes.
            // Then the screen is closed.
            if (validateForm()) {
                val appointmentItem = buildAppointment()
                contactActivity.addAppointment(appointmentItem)
                contactActivity.onBackPressed()
            }
        }

        binding.closeAddMeeting.setOnClickListener {
            contactActivity.onBackPressed()
        }

    }

    /**
     * On ajoute les gestionnaires de saisies concernant les utilisateurs à inviter
     */
    private fun setupAttendees() {
        val users = ArrayList<User>()
        for (user in localUsers)
        {
            users.add(user)
        }

        userAdapter = AttendeesAdapter(
            context = localContext,
            layoutResource = R.layout.attendees_auto_complete,
            allUsers = users
        )
        // The current user is always pre-selected with a chip. Removing that chip empties the
        // list, and validateForm then rejects the form.
        selectedUserIds.add(mainUser.id.toString())
        addUserChip(mainUser)
        Log.wtf("selected users", selectedUserIds.toString())
        binding.emailAutoComplete.threshold = 1 //will start working from first character
        binding.emailAutoComplete.setAdapter(userAdapter)
        binding.emailAutoComplete.onItemClickListener =
            AdapterView.OnItemClickListener { _: AdapterView<*>?, _: View?, position: Int, _: Long ->
                val selectedUser = userAdapter.getItem(position)!!
                selectedUserIds.add(selectedUser.id.toString())
                addUserChip(selectedUser)
                binding.tvAppointmentAttendeesError.visibility = View.GONE
                binding.emailAutoComplete.setText("")
            }
    }


    /**
     * On ajoute le gestionnaires de saisies concernant les consultants à inviter
     */
    private fun setupConsultants() {
        val consultants = ArrayList<Consultant>()
        for (consultant in distantConsultant)
        {
            consultants.add(consultant)
        }
        consultantAdapter = ConsultantAdapter(
            context = localContext,
            resource = R.layout.attendees_auto_complete,
            consultantList = consultants
        )
        binding.consultantAutoComplete.threshold = 1 //will start working from first character
        binding.consultantAutoComplete.setAdapter(consultantAdapter)
        binding.consultantAutoComplete.onItemClickListener =
            AdapterView.OnItemClickListener { _: AdapterView<*>?, _: View?, position: Int, _: Long ->
                val selectedConsultant = consultantAdapter.getItem(position)
                selectedConsultantIds.add(selectedConsultant.matricule)
                addConsultantChip(selectedConsultant)
                binding.tvAppointmentAttendeesError.visibility = View.GONE
                binding.consultantAutoComplete.setText("")
                consultantSelected = true
                updateInviteVisibility()
            }
    }


    /**
     * Formate la date choisie pour l'envoi et met à jour son affichage
     */
    private fun formatDateTime(): String {
        // Month is already 1-based here. Unpadded parts such as month 3, day 7, hour 9, minute 5
        // still parse with "MM"/"dd"/"HH"/"mm", and the output pads them, e.g. "-03-07T09:05:00".
        // This is only called once validateForm has checked every field is set.
        val dateString = "${year}-${month}-${day} ${hour}:${minute}"
        val formater = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.FRANCE)
        val date = formater.parse(dateString)!!

        val formaterForAPI = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.FRANCE)
        val formattedDate = formaterForAPI.format(date)
        // Side effect: every call also refreshes the displayed date and clears its error.
        showChosenDate()
        Log.wtf("selected date", formattedDate)
        return formattedDate
    }

    private fun setupDateClick() {
        binding.tvDateAndHour.setOnClickListener {
            showDatePicker()
        }
    }

    private fun showDatePicker() {
        val calendar = Calendar.getInstance()
        val picker = DatePickerDialog(
            requireContext(),
            { _, selectedYear, selectedMonth: Int, selectedDay ->
                month = selectedMonth + 1
                year = selectedYear
                day = selectedDay
                showTimePicker()
            },
            // Until a date is chosen the dialog opens on today.
            if (year < 0) calendar.get(Calendar.YEAR) else year,
            if (month < 0) calendar.get(Calendar.MONTH) else month - 1,
            if (day < 0) calendar.get(Calendar.DAY_OF_MONTH) else day,
        )

        // Days before today are disabled. The time picker does not check that the chosen time is
        // in the future.
        picker.datePicker.minDate = System.currentTimeMillis() - 1000
        picker.show()
    }

    private fun showTimePicker() {
        val calendar = Calendar.getInstance()
        val picker = TimePickerDialog(
            requireContext(),
            { _, selectedHour, selectedMinute: Int ->
                this.hour = selectedHour
                this.minute = selectedMinute
                formatDateTime()
            },
            if (hour < 0) calendar.get(Calendar.HOUR_OF_DAY) else hour,
            if (minute < 0) calendar.get(Calendar.MINUTE) else minute,
            true,
        )

        picker.show()
    }

    /**
     * Masquer ou afficher le label "Inviter le consultant" selon si un consultant est sélectionné ou non.
     */
    private fun updateInviteVisibility() {
        // textInputLayout is also toggled by the delivery mode listener. Whichever runs last
        // decides its visibility.
        if (consultantSelected) {
            binding.textInputLayout.visibility = View.GONE
        } else {
            binding.textInputLayout.visibility = View.VISIBLE
        }
    }



    /**
     * Surcharge de la méthode onCreateView
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        binding = FragmentAddMeetingBinding.inflate(layoutInflater)
        val view = binding.root

        // On bloque le screen shot
        requireActivity().window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE
        )
        readArguments()

        return view
    }


    /**
     * The form is cleared when its view goes, for the next time it opens; a pause keeps it.
     * selectedAgency is kept.
     */
    override fun onDestroyView() {
        resetForm()
        super.onDestroyView()
    }

    /**
     * Runs each time the view is created, not on a plain resume, whose spinner reports nothing.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // This re-arms the spinner only if its initial callback has already happened. The new
        // spinner's callback is then absorbed again, and the one after it is skipped through
        // pendingAgencyReset.
        if (!spinnerReady) {
            spinnerReady = true
            pendingAgencyReset = true
        }
    }

    /**
     * Surcharge de la méthode onViewCreated
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This throws ClassCastException if the host activity is not a ContactActivity.
        contactActivity = activity as ContactActivity
        contactActivity.hideFabSpeedDial()
        setupAttendees()
        setupConsultants()
        setupSpinners()
        // This also wires the save/close buttons and the date click.
        setupLocationButtons()
    }

}

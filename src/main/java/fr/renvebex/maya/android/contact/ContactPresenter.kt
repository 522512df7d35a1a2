/*
 * Presenter behind the contact screen: it turns server JSON into local rows, reads those rows back
 * for ContactActivity, and sends create, update and delete requests for appointments, comments,
 * reminders, reports and the contact itself. Local access goes through the Repository object and
 * the database held in db, which getDbInstance must fill before any method that touches it. Reads
 * mostly run in GlobalScope coroutines and hand results to the view's retrieve methods, falling
 * back to empty objects or lists when nothing is stored. Writes build a JSON body, hand a Retrofit
 * callback to the repository or service, and on success call getHistoryList so the view receives a
 * rebuilt history. isConnected decides between network work and local-only or empty results.
 */
package fr.renvebex.maya.android.contact

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.google.gson.Gson
import fr.renvebex.maya.android.R
import fr.renvebex.maya.android.apiData.ApiUser
import fr.renvebex.maya.android.apiData.contact.ApiAppointmentItem
import fr.renvebex.maya.android.apiData.contact.ApiCommentItem
import fr.renvebex.maya.android.apiData.contact.ApiContact
import fr.renvebex.maya.android.apiData.contact.ApiReminderItem
import fr.renvebex.maya.android.apiData.contact.ReportToSent
import fr.renvebex.maya.android.apiData.need.ApiNeedCandidate
import fr.renvebex.maya.android.data.Agency
import fr.renvebex.maya.android.data.HistoryItem
import fr.renvebex.maya.android.data.Repository
import fr.renvebex.maya.android.data.User
import fr.renvebex.maya.android.data.contact.Address
import fr.renvebex.maya.android.data.contact.AppointmentItem
import fr.renvebex.maya.android.data.contact.Attendees
import fr.renvebex.maya.android.data.contact.CommentItem
import fr.renvebex.maya.android.data.contact.Contact
import fr.renvebex.maya.android.data.contact.Department
import fr.renvebex.maya.android.data.contact.EventItem
import fr.renvebex.maya.android.data.contact.HistoryList
import fr.renvebex.maya.android.data.contact.PhoneNumber
import fr.renvebex.maya.android.data.contact.ReminderAttendees
import fr.renvebex.maya.android.data.contact.ReminderItem
import fr.renvebex.maya.android.data.contact.Report
import fr.renvebex.maya.android.data.contact.ReportFile
import fr.renvebex.maya.android.data.customer.Company
import fr.renvebex.maya.android.data.need.NeedCandidate
import fr.renvebex.maya.android.data.need.Requirement
import fr.renvebex.maya.android.data.relation.CompanyGroupPair
import fr.renvebex.maya.android.database.AppDatabase
import fr.renvebex.maya.android.home.HomeActivity
import fr.renvebex.maya.android.network.MayaNewRetrofitInstance
import fr.renvebex.maya.android.network.service.ContactService
import fr.renvebex.maya.android.requirement.RequirementActivity
import fr.renvebex.maya.android.utils.isConnected
import fr.renvebex.maya.android.utils.warnUser
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The DEPRECATION suppression covers calls such as the RequestBody.create(MediaType, String) form
 * that every body builder in this class uses.
 */
@Suppress("DEPRECATION", "LocalVariableName")
class ContactPresenter(val mContext: Context) : ContactContract.UserActionsListener {

    /**
     * Log tag used by most callbacks here; the report callbacks and a few parse methods log under
     * literal tags instead.
     */
    val tag = ContactPresenter::class.java.simpleName
    /**
     * Holds the Repository object itself, so every presenter instance shares the same repository.
     */
    val repository = Repository
    /**
     * Set only by getDbInstance; any method reading db before that call throws
     * UninitializedPropertyAccessException, and closeCurrentDb hands this same instance to the
     * repository to close.
     */
    lateinit var db: AppDatabase

    /**
     * Returns null both when the key is absent and when it holds JSON null, where plain getString
     * would throw or return the text "null": {"need": null} gives null, {} gives null, {"need":
     * "7"} gives "7".
     */
    @Throws(JSONException::class)
    fun JSONObject.getNullableString(name: String): String? {
        return if (this.has(name) and !this.isNull(name)) this.getString(name) else null
    }

    /**
     * Parses one appointment, collects its optional report, report file, appointment file and
     * attendee rows, saves those before the appointment row and returns the parsed id. Missing
     * required keys such as id, title, attendees, location_type, other_address, agency or
     * created_by throw JSONException out of the method, while report and files problems are caught
     * and logged so the appointment is still saved without them.
     */
    fun saveAppointmentFromJson(jsonData: JSONObject): Int {
        val appointmentItem = AppointmentItem()
        val attendeesItemTarget = arrayListOf<Attendees>()
        val reportItem = Report()
        val reportFileItem = ReportFile()
        val appointmentFileItem = ReportFile()
        // These flags record which optional parts parsed completely, so only those are written to
        // the database at the end.
        var areReportItemSet = false
        var areReportFileItemSet = false
        var areAppointmentFileItemSet = false

        appointmentItem.id = jsonData.getInt("id")
        appointmentItem.dateAt = jsonData.getString("date_at")
        appointmentItem.type = jsonData.getInt("type")
        appointmentItem.title = jsonData.getString("title")
        appointmentItem.cancelled = jsonData.getBoolean("cancelled")
        appointmentItem.description = jsonData.getNullableString("description")
        appointmentItem.contact = jsonData.getString("contact")
        appointmentItem.need = jsonData.getNullableString("need")
        appointmentItem.meetingUrl = jsonData.getNullableString("meeting_url")
        // Type 5 appointments also require project_name, delivery_mode, consultant_matricule and
        // invite_consultant.
        if (appointmentItem.type == 5) {
            appointmentItem.projectName = jsonData.getString("project_name")
            appointmentItem.deliveryMode = jsonData.getInt("delivery_mode")
            appointmentItem.consultantMatricule = jsonData.getString("consultant_matricule")
            appointmentItem.inviteConsultant = jsonData.getBoolean("invite_consultant")
        }

        // Any exception in this block, such as a missing or JSON-null report, a missing
        // satisfaction key or a non-numeric satisfaction value failing toInt, jumps to the catch
        // and leaves areReportItemSet false, so the report is not saved; fields already assigned
        // on appointmentItem keep their values.
        try {
            val jsonDataObject = jsonData.getJSONObject("report")
            reportItem.id = jsonDataObject.getInt("id")
            reportItem.createdAt = jsonDataObject.getString("created_at")
            reportItem.createdBy = jsonDataObject.getString("created_by")
            reportItem.text = jsonDataObject.getString("text")
            reportItem.updatedAt = jsonDataObject.getString("updated_at")

            // The contact value is parsed here as JSON user text to take its id, while
            // appointmentItem.contact above keeps the raw string.
            reportItem.contact =
                Gson().fromJson(jsonData.getString("contact"), User::class.java).id

            appointmentItem.report = jsonDataObject.getInt("id")
            // Satisfaction values are read from the top-level appointment JSON, not from the
            // report object, and arrive as strings: "3" becomes 3.
            appointmentItem.projectSatisfaction =
                jsonData.getString("project_satisfaction").toInt()
            appointmentItem.synchroneSatisfaction =
                jsonData.getString("synchrone_satisfaction").toInt()

            val jsonDataArray = jsonDataObject.getJSONArray("files")
            val lengthJsonDataArray = jsonDataArray.length()
            if (lengthJsonDataArray > 0) {
                // Every iteration writes into the same reportFileItem, so after the loop it holds
                // the last entry only; with files [a, b], only b is saved and reportItem.file ends
                // as b's id.
                for (i in 0 until lengthJsonDataArray) {
                    val file = jsonDataArray.getJSONObject(i)

                    reportFileItem.id = file.getInt("id")
                    reportFileItem.createdAt = file.getString("created_at")
                    reportFileItem.updatedAt = file.getString("updated_at")
                    reportFileItem.name = file.getString("name")
                    reportFileItem.url = file.getString("url")

                    reportItem.file = reportFileItem.id
                    areReportFileItemSet = true
                }
            }

            // Reached only when every read above succeeded, which is what allows the report to be
            // saved.
            areReportItemSet = true
        } catch (e: Exception) {
            Log.wtf("json appointment", jsonData.toString())
        }

        // Appointment-level files are parsed in their own try, so a missing or malformed files key
        // here does not undo the report parsed above; as before, only the last entry survives the
        // loop.
        try {
            val results = jsonData.getJSONArray("files")
            val lengthResult = results.length()
            if (lengthResult > 0) {
                for (i in 0 until lengthResult) {
                    val file = results.getJSONObject(i)

                    appointmentFileItem.id = file.getInt("id")
                    appointmentFileItem.createdAt = file.getString("created_at")
                    appointmentFileItem.updatedAt = file.getString("updated_at")
                    appointmentFileItem.name = file.getString("name")
                    appointmentFileItem.url = file.getString("url")

                    appointmentItem.file = appointmentFileItem.id
                    areAppointmentFileItemSet = true
                }
            }
        } catch (e: Exception) {
            Log.wtf("json appointment", jsonData.toString())
        }

        // Each attendee element is JSON user text that Gson reads into a User, then its id is
        // stored with the "/user/" prefix: {"id": 42, ...} becomes "/user/42". The attendees!!
        // assumes AppointmentItem starts with a non-null list.
        val attendees = jsonData.getJSONArray("attendees")
        val lengthAttendees = attendees.length()
        for (i in 0 until lengthAttendees) {
            val current = Gson().fromJson(attendees.getString(i), User::class.java)
            appointmentItem.attendees!!.add("/user/" + current.id)

            Log.wtf("attendeesUser", current.toString())

        }

        // org.json getString returns the text "null" for a JSON null, so both that text and an
        // empty string fall back to location type 1; "2" becomes 2.
        val locationType = jsonData.getString("location_type")
        if (locationType.isNotEmpty() && locationType != "null") {
            appointmentItem.locationType = locationType.toInt()
        } else {
            appointmentItem.locationType = 1
        }
        appointmentItem.otherAddress = jsonData.getString("other_address")

        appointmentItem.createdAt = jsonData.getString("created_at")
        appointmentItem.updatedAt = jsonData.getString("updated_at")

        // A JSON-null agency comes back from getString as "null", which Gson parses to null, so
        // the check leaves appointmentItem.agency unchanged in that case.
        val agency = Gson().fromJson(jsonData.getString("agency"), Agency::class.java)
        if (agency != null) {
            appointmentItem.agency = agency.id
        }

        // created_by holds JSON user text; only its id is kept, prefixed the same way as
        // attendees.
        appointmentItem.createdBy =
            "/user/" + Gson().fromJson(jsonData.getString("created_by"), User::class.java).id

        // attendees are stored as "/user/<id>"
        for (item in appointmentItem.attendees!!) {
            // substring(6) drops the six-character "/user/" prefix before toInt: "/user/42"
            // becomes 42, linked to this appointment id.
            attendeesItemTarget.add(
                Attendees(
                    0,
                    appointmentItem.id,
                    item.substring(6).toInt()
                )
            )
        }

        // Save order is report, its file, the appointment file, the attendee rows and the
        // appointment last; the report file is written only when the report itself parsed.
        if (areReportItemSet) {
            repository.saveReport(
                reportItem,
                db
            )
            if (areReportFileItemSet) {
                repository.saveReportFile(
                    reportFileItem,
                    db
                )
            }
        }
        if (areAppointmentFileItemSet) {
            repository.saveReportFile(
                appointmentFileItem,
                db
            )
        }

        repository.saveAttendeesList(attendeesItemTarget, db)
        repository.saveAppointment(appointmentItem, db)
        // Returns the id read from JSON rather than anything the repository reports back.
        return appointmentItem.id
    }

    /**
     * Comments need every key present; created_by is JSON user text reduced to "/user/<id>", and
     * the parsed id is returned after saving.
     */
    fun saveCommentFromJson(jsonData: JSONObject): Int {
        val commentItem = CommentItem()
        commentItem.id = jsonData.getInt("id")
        commentItem.text = jsonData.getString("text")
        commentItem.contact = jsonData.getString("contact")
        commentItem.createdAt = jsonData.getString("created_at")
        commentItem.updatedAt = jsonData.getString("updated_at")
        commentItem.createdBy =
            "/user/" + Gson().fromJson(jsonData.getString("created_by"), User::class.java).id
        repository.saveComment(commentItem, db)
        return commentItem.id
    }

    /**
     * No id is read from the JSON for events; the returned value is whatever repository.saveEvent
     * produces.
     */
    fun saveEventFromJson(jsonData: JSONObject): Int {
        val eventItem = EventItem()
        eventItem.dateAt = jsonData.getString("date_at")
        eventItem.message = jsonData.getString("message")
        eventItem.createdBy =
            "/user/" + Gson().fromJson(jsonData.getString("created_by"), User::class.java).id

        return repository.saveEvent(eventItem, db)
    }

    fun closeCurrentDb() {
        repository.closeCurrentDb(db)
    }

    /**
     * Reminders follow the appointment pattern without optional parts: every key is required, and
     * need is read with getString, so a JSON-null need is stored as the text "null" rather than
     * null.
     */
    fun saveReminderFromJson(jsonData: JSONObject): Int {
        val reminderItem = ReminderItem()
        val reminderItemTarget = arrayListOf<ReminderAttendees>()
        reminderItem.id = jsonData.getInt("id")
        reminderItem.type = jsonData.getInt("type")
        reminderItem.dateAt = jsonData.getString("date_at")
        reminderItem.comment = jsonData.getString("comment")
        reminderItem.contact = jsonData.getString("contact")
        reminderItem.need = jsonData.getString("need")

        val attendees = jsonData.getJSONArray("attendees")
        val length = attendees.length()
        for (i in 0 until length) {
            val current = Gson().fromJson(attendees.getString(i), User::class.java)

            // Same "/user/<id>" form as appointment attendees; the list is assumed non-null on a
            // fresh ReminderItem.
            reminderItem.attendees!!.add("/user/" + current.id)
        }

        reminderItem.createdAt = jsonData.getString("created_at")
        reminderItem.updatedAt = jsonData.getString("updated_at")
        reminderItem.createdBy =
            "/user/" + Gson().fromJson(jsonData.getString("created_by"), User::class.java).id

        for (item in reminderItem.attendees!!) {
            // The prefix is stripped again so each ReminderAttendees row carries the numeric user
            // id for this reminder; the rows are saved before the reminder itself.
            reminderItemTarget.add(
                ReminderAttendees(
                    0,
                    reminderItem.id,
                    item.substring(6).toInt()
                )
            )
        }

        repository.saveReminderAttendeesList(reminderItemTarget, db)
        repository.saveReminder(reminderItem, db)
        return reminderItem.id
    }

    /**
     * Only reports the outcome with a log or a toast; no local row is removed and the view is not
     * refreshed by this method.
     */
    override fun deleteAppointment(appointment: AppointmentItem, view: ContactActivity) {
        val callback = object : Callback<ResponseBody?> {
            override fun onResponse(
                call: Call<ResponseBody?>?,
                response: Response<ResponseBody?>?
            ) {
                // Asserts the response is non-null; a null would throw inside the callback.
                response!!
                if (response.isSuccessful) {
                    Log.wtf(tag, "appointment delete with success!")
                    showToast("Votre rendez-vous a été supprimé avec succès")
                } else {
                    Log.wtf(tag, "appointment delete fail!")
                    Log.wtf(tag, "response code : " + response.code())
                    Log.wtf(tag, "call : $call")
                    Log.wtf(tag, response.raw().toString())


                }
            }

            override fun onFailure(call: Call<ResponseBody?>?, t: Throwable?) {
                Log.wtf(tag, "appointment error: " + t?.message)
            }
        }
        repository.deleteAppointment(appointment.id.toString(), callback)
    }

    /**
     * From API 24 the whole key_prefs file is deleted; older versions keep the file but reset the
     * three entries, each through its own edit and apply.
     */
    override fun doLogout() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            mContext.deleteSharedPreferences("key_prefs")
        } else {
            val sharedPrefs = mContext.getSharedPreferences("key_prefs", Context.MODE_PRIVATE)
            sharedPrefs.edit().putBoolean("is_remember_me", false).apply()
            sharedPrefs.edit().putString("private_key", "").apply()
            sharedPrefs.edit().putString("public_key", "").apply()
        }
    }

    /**
     * Long toast on mContext, used by the network callbacks to report success.
     */
    fun showToast(message: String) {
        Toast.makeText(
            mContext,
            message,
            Toast.LENGTH_LONG
        ).show()
    }

    /**
     * Returns every stored attendee row, not just those of one appointment; buildHistoryItems
     * filters them by appointment id.
     */
    fun getLocalAttendees(): List<Attendees> {
        return repository.getAttendees(db)
    }

    @Suppress("CascadeIf")
    fun buildHistoryItems(history: HistoryList): ArrayList<HistoryItem> {
        val toReturn = arrayListOf<HistoryItem>()
        val attendees = getLocalAttendees()
        val reminderAttendees = getLocalReminderAttendees()
        val users = repository.getUsers(db)
        // The two strings are parallel lists split on ";": types "appointment;comment" with ids
        // "12;7" load appointment 12 and comment 7; an ids string with fewer entries than types
        // throws IndexOutOfBoundsException.
        val historyListType = history.historyListType.split(";")
        val historyListId = history.historyListId.split(";")
        for (i in historyListType.indices) {
            when (historyListType[i]) {
                "appointment" -> {
                    // The appointment is asserted non-null; its report, and that report's file,
                    // are loaded only when the matching id fields are set.
                    val appointment =
                        repository.getAppointment(historyListId[i], db)
                    if (appointment!!.report != null) {
                        appointment.reportObject =
                            repository.getReport(appointment.report.toString(), db)
                        appointment.reportObject?.let {
                            if (it.file != null) {
                                it.reportFile = repository.getReportFile(
                                    it.file.toString(),
                                    db
                                )
                            }
                        }
                    }

                    if (appointment.file != null) appointment.appointmentFile =
                        repository.getReportFile(appointment.file.toString(), db)

                    // The stored "/user/<id>" list is replaced by "firstname lastname" strings
                    // built below.
                    appointment.attendees = arrayListOf()

                    // Each attendee row whose appointment id matches is joined with users by
                    // user_id; when users is null no names are added.
                    for (singleAttendees in attendees) {
                        if (singleAttendees.affiliatedAppointmentId == appointment.id && users != null) {
                            for (user in users) {
                                if (singleAttendees.user_id == user.id) {
                                    appointment.attendees?.add(user.firstname + " " + user.lastname)
                                }
                            }
                        }
                    }
                    Log.wtf("appointment final", appointment.toString())
                    toReturn.add(appointment)
                }
                "reminder" -> {
                    val reminder =
                        repository.getReminder(historyListId[i], db)
                    // Reminders are rebuilt the same way from reminder attendee rows, with names
                    // added in row order.
                    reminder.attendees = arrayListOf()
                    for (reminderAttendee in reminderAttendees) {
                        if (reminderAttendee.affiliatedReminderId == reminder.id && users != null) {
                            for (user in users) {
                                if (reminderAttendee.user_id == user.id) {
                                    reminder.attendees?.add(user.firstname + " " + user.lastname)
                                }
                            }
                        }
                    }
                    toReturn.add(reminder)
                }
                "event" -> toReturn.add(
                    repository.getEvent(historyListId[i], db)
                )
                "comment" -> toReturn.add(
                    repository.getComment(historyListId[i], db)
                )
                else -> Log.wtf("Unknown type", historyListType[i])
            }
        }

        return toReturn
    }

    override fun getAllAgencies(view: ContactActivity) {
        // GlobalScope.launch without a dispatcher runs on Dispatchers.Default, so retrieveAgencies
        // is called off the main thread; a null result becomes an empty list.
        GlobalScope.launch {
            val localAgencies = repository.getLocalAgencies(db)
            if (localAgencies != null) {
                view.retrieveAgencies(ArrayList(localAgencies))
            } else {
                view.retrieveAgencies(arrayListOf())
            }
        }
    }

    /**
     * Same pattern as getAllAgencies, for departments.
     */
    override fun getAllDepartments(view: ContactActivity) {
        GlobalScope.launch {
            val localDepartments = repository.getLocalDepartments(db)
            if (localDepartments != null) {
                view.retrieveDepartments(ArrayList(localDepartments))
            } else {
                view.retrieveDepartments(arrayListOf())
            }
        }
    }

    override fun getAssociatedRequirement(contactId: Int, view: ContactActivity) {

        GlobalScope.launch {
            val localRequirements = repository.getLocalRequirementsForContact(contactId, db)
            // Null and empty both give the view an empty list; otherwise a copy is passed as an
            // ArrayList.
            if (localRequirements.isNullOrEmpty()) {
                view.retrieveRequirements(arrayListOf())
            } else {
                Log.wtf("requirements for contact", localRequirements.toString())
                view.retrieveRequirements(ArrayList(localRequirements))
            }
        }
    }

    /**
     * Offline, the view gets an empty list at once; online, ConsultantsCallback receives the
     * repository result along with the view and this presenter.
     */
    override fun getConsultants(view: ContactActivity) {
        if (isConnected(mContext = mContext)) {
            val callback = ConsultantsCallback(view, presenter = this)

            repository.getConsultants(callback)
        } else {
            view.retrieveConsultants(arrayListOf())
        }
    }

    /**
     * Sends phone numbers, company and address to the view one after another from a single
     * coroutine, each with an empty fallback.
     */
    override fun getContactRelations(
        companyId: Int,
        contactAddressId: Int,
        contactId: Int,
        view: ContactActivity
    ) {
        GlobalScope.launch {
            val localPhoneNumbers = repository.getLocalPhoneNumbers(contactId, db)
            // Assumes the repository returns a non-null list backed by an ArrayList; the cast
            // fails with ClassCastException for any other list type.
            if (localPhoneNumbers!!.isNotEmpty()) {
                view.retrievePhoneNumbers(
                    localPhoneNumbers as ArrayList<PhoneNumber>
                )
            } else {
                view.retrievePhoneNumbers(arrayListOf())
            }

            val localCompany = repository.getCompanyGroupPair(companyId, db)
            if (localCompany != null) {
                view.retrieveCompany(
                    localCompany
                )
            } else {
                // With no stored company pair the view gets a pair wrapping an empty Company.
                view.retrieveCompany(
                    CompanyGroupPair(
                        Company()
                    )
                )
            }

            val localContactAddress =
                repository.getLocalAddress(contactAddressId, db)
            if (localContactAddress != null) {
                view.retrieveAddress(localContactAddress)
            } else {
                // A missing address yields an empty Address rather than null.
                view.retrieveAddress(Address())
            }
        }
    }

    /**
     * Must run before any method that reads db.
     */
    fun getDbInstance() {
        db = repository.getDbInstance(mContext)
    }

    /**
     * Reads the stored history first; online, it asks the server for the raw history and lets
     * HistoryCallback fill a fresh HistoryList(contactId), also handing it the stored history;
     * offline, it rebuilds items from the stored history.
     */
    override fun getHistoryList(contactId: Int, view: ContactActivity) {
        GlobalScope.launch {
            val history = repository.getHistoryList(contactId.toString(), db)
            if (isConnected(mContext)) {
                val filledHistoryList: HistoryList =
                    HistoryList(contactId)
                val callback = HistoryCallback(
                    this@ContactPresenter,
                    filledHistoryList,
                    history,
                    view,
                    contactId
                )

                // This request is built straight from the Retrofit instance instead of going
                // through the repository.
                MayaNewRetrofitInstance.retrofitInstance.create(ContactService::class.java)
                    .getContactRawHistoryList(contactId.toString())
                    .enqueue(callback)
            } else {
                if (history != null) {
                    // History items are filled in before the view receives the list.
                    history.historyListItem = buildHistoryItems(history)
                    view.retrieveHistory(history)
                } else {
                    // With no stored history offline, the user is warned and the view receives an
                    // empty HistoryList.
                    warnUser(
                        mContext,
                        mContext.getString(R.string.internal_error),
                        mContext.getString(R.string.network_error)
                    )
                    view.retrieveHistory(HistoryList())
                }
            }
        }
    }

    /**
     * Passes the activity itself to the repository, not db.
     */
    fun getLocalCompany(contactActivity: ContactActivity): List<Company>? {
        return repository.getLocalCompany(contactActivity)
    }

    /**
     * Same address lookup and empty fallback as in getContactRelations, on its own.
     */
    override fun getLocalContactAddress(addressId: Int, view: ContactActivity) {
        GlobalScope.launch {
            val localAddress = repository.getLocalAddress(addressId, db)
            if (localAddress != null) {
                view.retrieveAddress(localAddress)
            } else {
                view.retrieveAddress(Address())
            }
        }
    }

    /**
     * Online, a successful response is translated into a User for the view, while an unsuccessful
     * response or a network failure both call doLogout; a null response does nothing. Offline, the
     * view gets an empty User.
     */
    override fun getMainUser(view: ContactActivity) {
        if (isConnected(mContext)) {
            val callback = object : Callback<ApiUser> {
                override fun onResponse(call: Call<ApiUser>?, response: Response<ApiUser>?) {
                    response?.let {
                        if (it.isSuccessful) {
                            Log.wtf(tag, "Agency list retrieved with success!")

                            val body = it.body()!!
                            val mainUser = body.translate()

                            view.retrieveMainUser(mainUser)
                        } else {
                            doLogout()
                        }
                    }
                }

                override fun onFailure(call: Call<ApiUser>?, t: Throwable?) {
                    doLogout()
                    Log.wtf(tag, "Me retrieval error: " + t?.message)
                }
            }

            repository.getMainUser(callback)
        } else {
            view.retrieveMainUser(User())
        }
    }

    override fun getNeedCandidateList(view: ContactActivity, requirementId: Int) {
        // The view parameter is never passed along here; results go to NeedCandidateCallback with
        // this presenter.
        GlobalScope.launch {
            val localNeedCandidateList =
                repository.getLocalCandidatesByRequirementId(requirementId, db)

            // Fetches only when nothing is stored and the device is online, warns when nothing is
            // stored offline, and does nothing further when stored candidates exist.
            if (localNeedCandidateList.isNullOrEmpty() && isConnected(mContext)) {
                // Empty mutable holder shared with the callback, together with the list it fills.
                val apiNeedCandidates = Ref.ObjectRef<ArrayList<ApiNeedCandidate>>()
                val filledNeedCandidateList = ArrayList<NeedCandidate>()
                val callback = NeedCandidateCallback(
                    apiNeedCandidates,
                    filledNeedCandidateList,
                    this@ContactPresenter,
                    localNeedCandidateList,
                    requirementId
                )
                repository.getNeedCandidateList(requirementId, callback)
            } else if (localNeedCandidateList.isNullOrEmpty() && !isConnected(mContext)) {
                warnUser(
                    mContext,
                    mContext.getString(R.string.internal_error),
                    mContext.getString(R.string.network_error)
                )
            }
        }
    }

    /**
     * Unlike getContactRelations there is no empty fallback: a null list throws
     * NullPointerException from the cast and a non-ArrayList list throws ClassCastException.
     */
    override fun getPhoneNumbers(view: ContactActivity, contactId: Int) {
        GlobalScope.launch {
            val localPhoneNumbers =
                repository.getLocalPhoneNumbers(contactId, db)
            view.retrievePhoneNumbers(
                localPhoneNumbers as ArrayList<PhoneNumber>
            )
        }
    }

    override fun getUsers(view: ContactActivity) {
        GlobalScope.launch {
            val localUsers = repository.getLocalUsers(db)

            // Null and empty both send an empty list; otherwise a copy is sent.
            if (localUsers.isNullOrEmpty()) {
                view.retrieveUsers(
                    arrayListOf()
                )
            } else {
                view.retrieveUsers(
                    ArrayList(localUsers)
                )
            }
        }
    }

    /**
     * Returns all stored reminder attendee rows; buildHistoryItems filters them per reminder.
     */
    fun getLocalReminderAttendees(): List<ReminderAttendees> {
        return repository.getReminderAttendees(db)
    }

    /**
     * Copies the body stream into file with a 4096-byte buffer until read returns -1, flushes and
     * returns true; any IOException while copying returns false.
     */
    fun writeBodyToFile(file: File, body: ResponseBody): Boolean {
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null
        return try {
            val data = ByteArray(4096)
            inputStream = body.byteStream()
            outputStream = FileOutputStream(file)
            while (true) {
                val read = inputStream.read(data)
                if (read == -1) break
                outputStream.write(data, 0, read)
            }
            outputStream.flush()
            true
        } catch (e: IOException) {
            false
        } finally {
            // Both streams are closed even after a failed copy; if the input close throws, the
            // output close is skipped.
            try {
                inputStream?.close()
                outputStream?.close()
            } catch (e: IOException) {
                // A return inside finally replaces the try's result, so a close failure turns an
                // otherwise successful copy into false.
                return false
            }
        }
    }

    /**
     * Function to load the department corresponding to the actual company
     */
    override fun loadDepartmentFromCompany(view: ContactActivity, companyId: Int) {
        // Online, DepartmentCallback fills filledDepartmentList and hands it to the view; offline
        // the view receives an empty list at once.
        GlobalScope.launch {
            if (isConnected(mContext)) {
                val filledDepartmentList = arrayListOf<Department>()
                val callback = DepartmentCallback(filledDepartmentList, view, presenter = this@ContactPresenter)
                repository.loadDepartmentFromCompany(100, companyId, callback)
            } else {
                view.retrieveDepartmentOfCurrentCompany(arrayListOf())
            }
        }
    }

    /**
     * Downloads a report file into the app's external Downloads folder and opens it with a
     * chooser; offline only warns.
     */
    override fun loadReportFile(id: String) {
        if (isConnected(mContext)) {
            val callback = object : Callback<ResponseBody?> {
                override fun onResponse(
                    call: Call<ResponseBody?>,
                    response: Response<ResponseBody?>
                ) {
                    if (response.isSuccessful) {
                        // The file name comes from the Content-Disposition header, which must be
                        // present or the !! throws: `attachment; filename="report.pdf"` becomes
                        // `"report.pdf"`, then report.pdf once quotes are removed.
                        val headerContent =
                            response.headers()["Content-Disposition"]!!.replace(
                                "attachment; filename=",
                                ""
                            )
                        val finalName = headerContent.replace("\"", "")
                        Log.wtf("name", headerContent)
                        val dir =
                            mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                        // createTempFile puts a generated part between prefix and suffix, so
                        // "report.pdf" is saved as report<generated>.pdf; a prefix shorter than
                        // three characters throws IllegalArgumentException, and a name without a
                        // dot uses the whole name for both parts, so "notes" gives prefix "notes"
                        // and suffix ".notes".
                        val oldFile = File.createTempFile(
                            finalName.substringBeforeLast("."),
                            "." + finalName.substringAfterLast("."),
                            dir
                        )
                        // Only the generated name is kept; newFile rebuilds the path from it in
                        // the same directory, so it points at the same file.
                        val filePath = oldFile.name
                        val isFileDownloaded: Boolean = writeBodyToFile(oldFile, response.body()!!)
                        Log.wtf("real name", filePath)
                        if (isFileDownloaded) {
                            val newFile = File(dir, filePath)
                            val intent = Intent(Intent.ACTION_VIEW)
                            // FileProvider resolves a content URI under the authority packageName
                            // plus ".provider", which must match a declared provider whose paths
                            // cover this directory.
                            val path: Uri = FileProvider.getUriForFile(
                                mContext,
                                mContext.applicationContext.packageName + ".provider",
                                newFile
                            )
                            intent.data = path
                            // Grants the chosen app read access to the content URI.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            mContext.startActivity(Intent.createChooser(intent, "Open file with"))
                        }
                    } else {
                        // Posts to the main looper so warnUser runs on the main thread whatever
                        // thread delivers this callback.
                        val handler = Handler(Looper.getMainLooper())
                        handler.post {
                            warnUser(
                                mContext,
                                mContext.getString(R.string.internal_error),
                                mContext.getString(R.string.bdd_retrieval_error)
                            )
                        }
                    }
                }

                override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                    Log.wtf(tag, "Report File error: " + t.message)
                }
            }

            repository.loadReportFile(id, callback)

        } else {
            warnUser(
                mContext,
                mContext.getString(R.string.internal_error),
                mContext.getString(R.string.network_error)
            )
        }
    }

    /**
     * Differs from navigateToHomeRequirement only in the displayContact extra, true here and false
     * there.
     */
    override fun navigateToHomeContact(context: Context) {
        val intent = Intent(context, HomeActivity::class.java)
        intent.putExtra("displayContact", true)
        ContextCompat.startActivity(context, intent, null)
    }

    override fun navigateToHomeRequirement(context: Context) {
        val intent = Intent(context, HomeActivity::class.java)
        intent.putExtra("displayContact", false)
        ContextCompat.startActivity(context, intent, null)
    }

    /**
     * The requirement travels to RequirementActivity as an intent extra under the key
     * "requirement".
     */
    override fun navigateToRequirement(requirement: Requirement) {
        val intent = Intent(this.mContext, RequirementActivity::class.java)
        intent.putExtra("requirement", requirement)
        ContextCompat.startActivity(this.mContext, intent, null)
    }

    /**
     * Builds the update body with the same fields as submitAppointment except contact, meeting_url
     * and the type 5 fields, which are not sent on update.
     */
    override fun patchAppointment(appointment: AppointmentItem, view: ContactActivity) {
        var requestBody: RequestBody? = null

        val postData = JSONObject()

        postData.put("date_at", appointment.dateAt)
        postData.put("type", appointment.type)
        postData.put("title", appointment.title)
        val array = JSONArray()
        // Each attendee must be a plain numeric id string: toInt throws NumberFormatException for
        // anything else, including the "/user/<id>" form stored locally.
        if ((appointment.attendees != null)) {
            appointment.attendees?.forEach {
                array.put(it.toInt())
            }
        }
        postData.put("attendees", array)
        postData.put("location_type", appointment.locationType)

        if (!appointment.description.isNullOrBlank()) {
            postData.put("description", appointment.description)
        }

        if (!appointment.need.isNullOrBlank()) {
            postData.put("need", appointment.need)
        }

        // Only location types 2 and 3 add an extra field; any other type sends no location detail
        // beyond location_type.
        when (appointment.locationType) {
            2 -> {
                postData.put("other_address", appointment.otherAddress)
            }
            3 -> {
                postData.put("agency", appointment.agency)
            }
        }

        // The JSONObject round trip yields the same JSON text; if it throws, requestBody stays
        // null and the null body is still passed to the repository.
        try {
            requestBody = RequestBody.create(
                "application/json; charset=utf-8".toMediaType(),
                JSONObject(
                    postData.toString()
                ).toString()
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        Log.wtf("request body :", requestBody.toString())
        val callback = object : Callback<AppointmentItem?> {
            override fun onResponse(
                call: Call<AppointmentItem?>?,
                response: Response<AppointmentItem?>?
            ) {
                // On success the returned AppointmentItem is saved as is, with no translation
                // step, and history is reloaded for appointment.contact, which must be a numeric
                // string for toInt.
                response!!
                if (response.isSuccessful) {
                    Log.wtf(tag, "appointment send with success!")

                    val body: AppointmentItem = response.body()!!

                    showToast("Votre rendez-vous a été modifié avec succès")
                    repository.saveAppointment(body, db)
                    getHistoryList(
                        appointment.contact.toInt(),
                        view
                    )
                } else {
                    Log.wtf(tag, "appointment send fail!")
                    Log.wtf(tag, "response code : " + response.code())
                    Log.wtf(tag, "call : $call")
                    Log.wtf(tag, response.raw().toString())
                }
            }

            override fun onFailure(call: Call<AppointmentItem?>?, t: Throwable?) {
                Log.wtf(tag, "appointment error: " + t?.message)
            }
        }
        repository.patchAppointment(
            appointment.id.toString(),
            requestBody,
            callback
        )
    }

    /**
     * Only the text is sent; success toasts and reloads history for comment.contact, which must
     * parse as an Int.
     */
    override fun patchComment(comment: CommentItem, view: ContactActivity) {
        var requestBody: RequestBody? = null

        val postData = JSONObject()

        postData.put("text", comment.text)
        try {
            requestBody = RequestBody.create(
                "application/json; charset=utf-8".toMediaType(),
                JSONObject(
                    postData.toString()
                ).toString()
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        MayaNewRetrofitInstance.retrofitInstance.create(ContactService::class.java)
            .patchComment(comment.id.toString(), requestBody)
            .enqueue(object : Callback<ApiCommentItem?> {
                override fun onResponse(
                    call: Call<ApiCommentItem?>?,
                    response: Response<ApiCommentItem?>?
                ) {
                    response!!
                    if (response.isSuccessful) {
                        Log.wtf(tag, "comment send with success!")

                        showToast("Votre modification a été enregistré")
                        getHistoryList(comment.contact.toInt(), view)
                    } else {
                        Log.wtf(tag, "comment send fail!")
                    }
                }

                override fun onFailure(
                    call: Call<ApiCommentItem?>?,
                    t: Throwable?
                ) {
                    Log.wtf(tag, "comment error: " + t?.message)
                }
            })
    }

    /**
     * Same body shape as submitReminder without contact, except that date_at loses its Z and need
     * is sent as JSON null when blank or "0".
     */
    override fun patchReminder(reminder: ReminderItem, view: ContactActivity) {
        var requestBody: RequestBody? = null

        val postData = JSONObject()

        // replace removes every "Z" in the string, not just a trailing one.
        postData.put("date_at", reminder.dateAt.replace("Z", ""))
        postData.put("type", reminder.type)
        val array = JSONArray()
        if ((reminder.attendees != null)) {
            reminder.attendees?.forEach {
                array.put(it.toInt())
            }
        }
        postData.put("attendees", array)
        postData.put("comment", reminder.comment)
        // need goes out as null when it is blank or "0", so a need whose chip was removed is
        // taken off the reminder.
        if (!reminder.need.isNullOrBlank() && reminder.need != "0") {
            postData.put("need", reminder.need)
        } else {
            postData.put("need", JSONObject.NULL)
        }

        try {
            requestBody = RequestBody.create(
                "application/json; charset=utf-8".toMediaType(),
                JSONObject(
                    postData.toString()
                ).toString()
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        Log.wtf("request body :", postData.toString())
        val callback = object : Callback<ApiReminderItem?> {
            override fun onResponse(
                call: Call<ApiReminderItem?>?,
                response: Response<ApiReminderItem?>?
            ) {
                response!!
                if (response.isSuccessful) {
                    Log.wtf(tag, "reminder send with success!")

                    showToast("Votre rappel a été modifié")

                    // History is reloaded for the contact returned in the response, not
                    // reminder.contact, so both the body and its contact must be non-null.
                    val contact: Contact = response.body()!!.contact!!

                    getHistoryList(contact.id, view)
                } else {
                    Log.wtf(tag, "reminder send fail!")
                    Log.wtf(tag, "response code : " + response.code())
                    Log.wtf(tag, "call : $call")
                    Log.wtf(tag, response.raw().toString())
                }
            }

            override fun onFailure(
                call: Call<ApiReminderItem?>?,
                t: Throwable?
            ) {
                Log.wtf(tag, "reminder error: " + t?.message)
            }
        }
        repository.patchReminder(reminder.id.toString(), requestBody, callback)
    }

    /**
     * Sends the report text with satisfaction values nested under appointment; the files entry is
     * added only when report.file is set.
     */
    override fun patchReport(report: ReportToSent, view: ContactActivity) {
        var requestBody: RequestBody? = null

        val postData = JSONObject()

        postData.put("text", report.text)

        val appointment = JSONObject()

        appointment.put("project_satisfaction", report.projectSatisfaction)
        appointment.put("synchrone_satisfaction", report.synchroneSatisfaction)

        postData.put("appointment", appointment)

        // Produces {"files": [{"file": {"file": <value>}}]}, a single entry at index 0.
        if (report.file != null) {
            val filesArray = JSONArray()
            val fileObject = JSONObject()
            fileObject.put("file", report.file)
            val fileEntry = JSONObject()
            fileEntry.put("file", fileObject)
            filesArray.put(0, fileEntry)

            postData.put("files", filesArray)
        }

        try {
            requestBody = RequestBody.create(
                "application/json; charset=utf-8".toMediaType(),
                JSONObject(
                    postData.toString()
                ).toString()
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val callback = object : Callback<ResponseBody?> {
            override fun onResponse(
                call: Call<ResponseBody?>,
                response: Response<ResponseBody?>
            ) {
                if (response.isSuccessful) {
                    Log.wtf("PatchReport", "report update with success!")
                    // Success refreshes the history for report.contact; failures are only logged.
                    getHistoryList(report.contact, view)
                } else {
                    Log.wtf("PatchReport", "report update didn t succeed!")
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                Log.wtf("PatchReport", "report update fail!!!")
            }
        }
        Log.wtf("Very important", requestBody.toString())
        repository.patchReport(
            report.appointmentId,
            requestBody,
            callback
        )
    }

    /**
     * Starts a new ContactActivity carrying the contact as the "contact" extra; updateContact
     * finishes the current view right after.
     */
    fun reloadContactActivity(contact: Contact) {
        val intent = Intent(this.mContext, ContactActivity::class.java)
        intent.putExtra("contact", contact)
        ContextCompat.startActivity(this.mContext, intent, null)
    }

    /**
     * Creates an appointment: common fields, description and need only when not blank, a location
     * field chosen by locationType, and extra fields for type 5.
     */
    override fun submitAppointment(
        appointment: AppointmentItem,
        view: ContactActivity
    ) {
        var requestBody: RequestBody? = null

        val postData = JSONObject()

        postData.put("date_at", appointment.dateAt)
        postData.put("type", appointment.type)
        postData.put("title", appointment.title)
        postData.put("contact", appointment.contact)
        val array = JSONArray()
        if ((appointment.attendees != null)) {
            appointment.attendees?.forEach {
                array.put(it.toInt())
            }
        }
        postData.put("attendees", array)
        postData.put("location_type", appointment.locationType)

        if (!appointment.description.isNullOrBlank()) {
            postData.put("description", appointment.description)
        }

        if (!appointment.need.isNullOrBlank()) {
            postData.put("need", appointment.need)
        }

        // Type 2 sends other_address, 3 sends agency and 4 sends meeting_url; other types send
        // none of them.
        when (appointment.locationType) {
            2 -> {
                postData.put("other_address", appointment.otherAddress)
            }
            3 -> {
                postData.put("agency", appointment.agency)
            }
            4 -> {
                postData.put("meeting_url", appointment.meetingUrl)
            }
        }

        // Type 5 adds delivery mode, project name and consultant matricule; delivery mode 3 always
        // sends invite_consultant as false, ignoring the item's own flag.
        if (appointment.type == 5) {
            postData.put("delivery_mode", appointment.deliveryMode)
            postData.put("project_name", appointment.projectName)
            if (appointment.deliveryMode == 3) {
                postData.put("invite_consultant", false)
            } else {
                postData.put("invite_consultant", appointment.inviteConsultant)
            }
            postData.put("consultant_matricule", appointment.consultantMatricule)
        }

        try {
            requestBody = RequestBody.create(
                "application/json; charset=utf-8".toMediaType(),
                JSONObject(
                    postData.toString()
                ).toString()
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        Log.wtf("request body :", requestBody.toString())
        val callback = object : Callback<ApiAppointmentItem?> {
            override fun onResponse(
                call: Call<ApiAppointmentItem?>?,
                response: Response<ApiAppointmentItem?>?
            ) {
                response!!
                if (response.isSuccessful) {
                    Log.wtf(tag, "appointment send with success!")

                    // The API model is translated to the local AppointmentItem before saving, then
                    // history is reloaded for appointment.contact.
                    val bodyApi: ApiAppointmentItem = response.body()!!
                    val body = bodyApi.translate()

                    repository.saveAppointment(body, db)

                    showToast("Votre rendez-vous a été envoyé avec succès")
                    getHistoryList(appointment.contact.toInt(), view)
                } else {
                    Log.wtf(tag, "appointment send fail!")
                    Log.wtf(tag, "response code : " + response.code())
                    Log.wtf(tag, "call : $call")
                    Log.wtf(tag, response.raw().toString())
                }
            }

            override fun onFailure(
                call: Call<ApiAppointmentItem?>?,
                t: Throwable?
            ) {
                Log.wtf(tag, "appointment error: " + t?.message)
            }
        }

        // The service instance is created here and handed to the repository together with the body
        // and callback.
        repository.postAppointment(
            MayaNewRetrofitInstance.retrofitInstance.create(ContactService::class.java),
            requestBody,
            callback
        )
    }

    /**
     * Sends text and contact; success toasts and reloads history for comment.contact, which must
     * parse as an Int.
     */
    override fun submitComment(
        comment: CommentItem,
        view: ContactActivity
    ) {
        var requestBody: RequestBody? = null

        val postData = JSONObject()

        postData.put("text", comment.text)
        postData.put("contact", comment.contact)
        try {
            requestBody = RequestBody.create(
                "application/json; charset=utf-8".toMediaType(),
                JSONObject(postData.toString()).toString()
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        MayaNewRetrofitInstance.retrofitInstance.create(ContactService::class.java)
            .postComment(requestBody).enqueue(object : Callback<ApiCommentItem?> {
                override fun onResponse(
                    call: Call<ApiCommentItem?>?,
                    response: Response<ApiCommentItem?>?
                ) {
                    response!!
                    if (response.isSuccessful) {
                        Log.wtf(tag, "comment send with success!")

                        showToast("Votre commentaire a été enregistré")
                        getHistoryList(comment.contact.toInt(), view)
                    } else {
                        Log.wtf(tag, "comment send fail!")
                    }
                }

                override fun onFailure(
                    call: Call<ApiCommentItem?>?,
                    t: Throwable?
                ) {
                    Log.wtf(tag, "comment error: " + t?.message)
                }
            })
    }

    override fun submitReminder(reminder: ReminderItem, view: ContactActivity) {
        var requestBody: RequestBody? = null

        val postData = JSONObject()

        postData.put("date_at", reminder.dateAt)
        postData.put("type", reminder.type)
        postData.put("contact", reminder.contact)
        val array = JSONArray()
        if ((reminder.attendees != null)) {
            reminder.attendees?.forEach {
                array.put(it.toInt())
            }
        }
        postData.put("attendees", array)
        postData.put("comment", reminder.comment)
        // A blank or "0" need is left out of the body here, while patchReminder sends it as JSON
        // null.
        if (!reminder.need.isNullOrBlank() && reminder.need != "0") {
            postData.put("need", reminder.need)
        }

        try {
            requestBody = RequestBody.create(
                "application/json; charset=utf-8".toMediaType(),
                JSONObject(
                    postData.toString()
                ).toString()
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        Log.wtf("request body :", postData.toString())
        val callback = object : Callback<ApiReminderItem?> {
            override fun onResponse(
                call: Call<ApiReminderItem?>?,
                response: Response<ApiReminderItem?>?
            ) {
                response!!
                if (response.isSuccessful) {
                    Log.wtf(tag, "reminder send with success!")

                    showToast("Votre rappel a été enregistré")
                    // History is reloaded for reminder.contact, which must be a numeric string.
                    getHistoryList(reminder.contact.toInt(), view)
                } else {
                    Log.wtf(tag, "reminder send fail!")
                    Log.wtf(tag, "response code : " + response.code())
                    Log.wtf(tag, "call : $call")
                    Log.wtf(tag, response.raw().toString())
                }
            }

            override fun onFailure(
                call: Call<ApiReminderItem?>?,
                t: Throwable?
            ) {
                Log.wtf(tag, "reminder error: " + t?.message)
            }
        }
        repository.postReminder(requestBody, callback)
    }

    /**
     * Unlike patchReport, the files array is always sent; org.json drops a key put with a null
     * value, so a null report.file gives the entry {"file": {}}.
     */
    override fun submitReport(report: ReportToSent, view: ContactActivity) {
        var requestBody: RequestBody? = null

        val postData = JSONObject()

        postData.put("text", report.text)

        val appointment = JSONObject()

        appointment.put("project_satisfaction", report.projectSatisfaction)
        appointment.put("synchrone_satisfaction", report.synchroneSatisfaction)

        postData.put("appointment", appointment)

        val filesArray = JSONArray()
        val fileObject = JSONObject()
        fileObject.put("file", report.file)
        val fileEntry = JSONObject()
        fileEntry.put("file", fileObject)
        filesArray.put(0, fileEntry)

        postData.put("files", filesArray)

        try {
            requestBody = RequestBody.create(
                "application/json; charset=utf-8".toMediaType(),
                JSONObject(
                    postData.toString()
                ).toString()
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val callback = object : Callback<ResponseBody?> {
            override fun onResponse(
                call: Call<ResponseBody?>,
                response: Response<ResponseBody?>
            ) {
                if (response.isSuccessful) {
                    Log.wtf("PostReport", "report send with success!")
                    getHistoryList(report.contact, view)
                } else {
                    Log.wtf("PostReport", "report send didn t succeed!")
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                Log.wtf("PostReport", "report send fail!!!")
            }
        }

        repository.postReport(report.appointmentId, requestBody, callback)
    }

    /**
     * Sends the edited contact fields and its phone numbers, then on success replaces the stored
     * contact and numbers with the server's version and restarts the contact screen.
     */
    override fun updateContact(
        contact: Contact,
        phoneNumbers: ArrayList<PhoneNumber>,
        view: ContactActivity
    ) {
        var requestBody: RequestBody? = null

        val postData = JSONObject()

        postData.put("title", contact.title)
        postData.put("email", contact.email)
        postData.put("firstname", contact.firstname)
        postData.put("lastname", contact.lastname)
        postData.put("job", contact.job)
        postData.put("linkedin", contact.linkedin)
        postData.put("team_size", contact.teamSize)
        postData.put("vip", contact.vip)
        postData.put("buyer", contact.buyer)

        val phoneNumbersArray = JSONArray()

        // Numbers are taken from contact.phoneNumbers, which must be non-null, each sent as an
        // object with type and number.
        contact.phoneNumbers!!.forEach {
            val phoneNumbersJson = JSONObject()

            phoneNumbersJson.put("type", it.type)
            phoneNumbersJson.put("number", it.number)

            phoneNumbersArray.put(phoneNumbersJson)
        }

        postData.put("phone_numbers", phoneNumbersArray)

        // If the round trip throws, requestBody stays null and is still sent.
        try {
            requestBody = RequestBody.create(
                "application/json; charset=utf-8".toMediaType(),
                JSONObject(
                    postData.toString()
                ).toString()
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val callback = object : Callback<ApiContact?> {
            override fun onResponse(
                call: Call<ApiContact?>?,
                response: Response<ApiContact?>?
            ) {
                response!!
                if (response.isSuccessful) {
                    Log.wtf(tag, "contact update send with success!")
                    val bodyApi: ApiContact? = response.body()!!

                    bodyApi?.let {
                        // Old numbers for this contact are deleted before the returned ones are
                        // saved, so removed numbers do not linger; numbers are saved only when the
                        // response lists some.
                        repository.deleteContactNumbers(bodyApi.id, db)
                        val body = bodyApi.translate()
                        repository.updateContact(body, db)
                        if (!bodyApi.phoneNumbers.isNullOrEmpty()) {
                            for (single in bodyApi.phoneNumbers!!) {
                                val phone =
                                    PhoneNumber(
                                        bodyApi.id,
                                        single.type,
                                        single.number
                                    )
                                repository.savePhoneNumber(phone, db)
                            }
                        }
                        // The toast names the contact from the submitted values, not from the
                        // server response.
                        Toast.makeText(
                            mContext,
                            contact.firstname + " " + contact.lastname + " a été mis à jour avec succés",
                            Toast.LENGTH_LONG
                        ).show()
                        // A new ContactActivity is started with the translated response before the
                        // current view finishes, so the screen shows the saved data.
                        reloadContactActivity(bodyApi.translate())
                        view.finish()
                    }

                } else {
                    Log.wtf(tag, "contact update send fail!")
                    // Only a non-success response shows this toast; a network failure in onFailure
                    // is just logged.
                    Toast.makeText(mContext, "Une erreur s'est produite merci de réessayer", Toast.LENGTH_LONG).show()
                }
            }

            override fun onFailure(
                call: Call<ApiContact?>?,
                t: Throwable?
            ) {
                Log.wtf(tag, "contact update error: " + t?.message)
            }
        }
        // The service instance, contact id text, body and callback all go to the repository, which
        // sends the request.
        repository.updateContactId(
            MayaNewRetrofitInstance.retrofitInstance.create(ContactService::class.java),
            contact.id.toString(),
            requestBody,
            callback
        )
    }
}

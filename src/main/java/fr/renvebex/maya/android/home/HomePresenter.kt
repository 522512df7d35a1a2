/*
 * Syncs the home screen's contacts and requirements from the server into the local database
 * through Repository, then hands the stored rows to HomeActivity. It falls back to rows already
 * stored when the device is offline or a call fails. Contacts are fetched page by page: in full
 * when no last-update stamp is stored, otherwise only those changed since the stamp. Requirements
 * are fetched either since the stamp or as one first page. Links from requirements to contacts
 * collect in contactNeeds, and two loaded flags let tryToSaveRelations write them only after both
 * syncs end. getDbInstance must run before any method that reads db, and submitContact posts an
 * edited contact and asks the view to refresh.
 */
package fr.renvebex.maya.android.home

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import fr.renvebex.maya.android.R
import fr.renvebex.maya.android.apiData.contact.ApiContact
import fr.renvebex.maya.android.apiData.need.ApiRequirement
import fr.renvebex.maya.android.contact.ContactActivity
import fr.renvebex.maya.android.data.Repository
import fr.renvebex.maya.android.data.contact.Contact
import fr.renvebex.maya.android.data.contact.PhoneNumber
import fr.renvebex.maya.android.data.customer.Company
import fr.renvebex.maya.android.data.need.Requirement
import fr.renvebex.maya.android.data.relation.ContactNeed
import fr.renvebex.maya.android.database.AppDatabase
import fr.renvebex.maya.android.network.MayaNewRetrofitInstance
import fr.renvebex.maya.android.network.service.ContactService
import fr.renvebex.maya.android.requirement.RequirementActivity
import fr.renvebex.maya.android.utils.isConnected
import fr.renvebex.maya.android.utils.warnUser
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Presenter for the home screen: its contact and requirement loaders run on coroutines or new
 * threads and share the database handle, the link list and the two loaded flags.
 */
class HomePresenter(val mContext: Context) : HomeContract.UserActionsListener {
    /**
     * Holds the links built by buildRelationRequirementContact until tryToSaveRelations writes
     * them all in one batch.
     */
    private val contactNeeds = ArrayList<ContactNeed>()
    /**
     * Set by getDbInstance; any method that reads it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var db: AppDatabase
    /**
     * Points at Repository itself rather than building a new instance, and every database and
     * network access in this class goes through it.
     */
    private val repository = Repository
    /**
     * Set once requirements are stored; tryToSaveRelations needs both this flag and contactsLoaded
     * to be true, and then clears both.
     */
    private var requirementsLoaded = false
    /**
     * Set only when the last contact page has been handled, so a sync that spans several pages
     * marks it just once.
     */
    private var contactsLoaded = false
    private val tag = HomePresenter::class.java.simpleName
    /**
     * Page size sent with each request. A page that comes back with exactly this many items means
     * another page is asked for: 100 items leads to page + 1, while 37 items ends the sync.
     */
    var nbMaxServerItem = 100

    /**
     * Turns each requirement's contact references into ContactNeed(contactId, requirement.id)
     * entries appended to contactNeeds; a requirement whose contacts are null adds nothing.
     */
    override fun buildRelationRequirementContact(requirements: ArrayList<Requirement>) {
        for (requirement: Requirement in requirements) {
            // The id is the text after the last slash, so a reference ending in "/42" gives 42; a
            // tail that is not an integer makes toInt throw NumberFormatException.
            requirement.contacts?.forEach { contact ->
                val contactId = contact.substringAfterLast("/").toInt()
                Log.wtf("requirement requirement", requirement.name)
                Log.wtf("list of contact in requirement", contactId.toString())
                val contactNeed = ContactNeed(contactId, requirement.id)
                contactNeeds.add(contactNeed)
            }
        }
    }

    /**
     * Passes db to the repository to close, so getDbInstance must have set it first.
     */
    fun closeCurrentDB() {
        repository.closeCurrentDb(db)
    }

    /**
     * On API 24 and later, deleteSharedPreferences removes the whole "key_prefs" file. That call
     * does not exist on older versions, so there the remember-me flag is cleared and both key
     * entries are blanked instead.
     */
    override fun doLogout() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mContext.deleteSharedPreferences("key_prefs")
        } else {
            val sharedPreferences = mContext.getSharedPreferences("key_prefs", Context.MODE_PRIVATE)
            sharedPreferences.edit().putBoolean("is_remember_me", false).apply()
            sharedPreferences.edit().putString("private_key", "").apply()
            sharedPreferences.edit().putString("public_key", "").apply()
        }
    }

    /**
     * Starts both syncs, which then run at the same time; whichever finishes second triggers the
     * relation save in tryToSaveRelations.
     */
    override fun doRefresh(view: HomeActivity) {
        this.getContactList(view)
        this.getRequirementList(view)
    }

    fun dropTable(homeActivity: HomeActivity) {
        repository.dropTable(homeActivity)
    }

    fun getCompany(homeActivity: HomeActivity, companyId: Int): Company {
        return repository.getCompany(homeActivity, companyId)
    }

    /**
     * A contact sync always starts from page 1.
     */
    override fun getContactList(view: HomeActivity) {
        this.getContactListWithPagination(view, 1)
    }

    /**
     * Runs in a coroutine. When the device is online, the stored last-update stamp decides between
     * an incremental sync and a full one. The contacts read here are only used when the device is
     * offline.
     */
    override fun getContactListWithPagination(view: HomeActivity, page: Int) {
        GlobalScope.launch {
            val localContacts = repository.getLocalContacts(db)
            val lastUpdate = repository.getLastUpdateContact(db)

            Log.wtf("last date update contact", "$lastUpdate")
            val isConnectedNetwork = isConnected(mContext)

            if (isConnectedNetwork) {
                if (lastUpdate != null && lastUpdate.isNotEmpty()) {
                    // Drops the last six characters of the stamp before it is sent, so a
                    // 25-character stamp is sent as its first 19; a stamp shorter than six
                    // characters makes substring throw StringIndexOutOfBoundsException.
                    val formatLastUpdate = lastUpdate.substring(0, lastUpdate.length - 6)
                    getUpdatedContactList(view, page, formatLastUpdate)
                } else {
                    getFullContactList(view, page)
                }
            } else {
                // When offline, the view gets the stored contacts, or a warning and an empty list,
                // so it always receives a result.
                if (localContacts?.isNotEmpty() == true) {
                    view.retrieveContact(ArrayList(localContacts))
                } else {
                    warnUser(
                        mContext,
                        mContext.getString(R.string.internal_error),
                        mContext.getString(R.string.bdd_contact_retrieval_error)
                    )

                    view.retrieveContact(ArrayList())
                }
            }
        }
    }

    /**
     * Must run before any method that uses db, since every database call below reads this lateinit
     * field.
     */
    fun getDbInstance() {
        db = repository.getDbInstance(mContext)
    }

    /**
     * Shows the progress bar through a main-looper Handler, because callers may be on a background
     * thread. It then requests one page on a new thread. The callback stores the page, replaces
     * each contact's phone numbers and then either asks for the next page or marks contacts as
     * loaded.
     */
    override fun getFullContactList(view: HomeActivity, page: Int) {
        val uiHandler = Handler(Looper.getMainLooper())
        uiHandler.post {
            view.binding.progressBar.visibility = View.VISIBLE
        }

        object : Thread() {
            override fun run() {

                // Holds only this page's translated contacts; each recursive page call builds its
                // own list.
                val contactList = ArrayList<Contact>()
                lateinit var apiContactsList: ArrayList<ApiContact>

                val callback = object : Callback<ArrayList<ApiContact>> {
                    override fun onFailure(call: Call<ArrayList<ApiContact>>?, t: Throwable?) {
                        Log.wtf(tag, "Contact retrieval error: ${t?.message}")
                        warnUser(
                            mContext,
                            mContext.getString(R.string.internal_error),
                            mContext.getString(R.string.bdd_retrieval_error)
                        )

                        // Ends the download: hides the progress bar and hands the view an empty
                        // list.
                        uiHandler.post {
                            view.binding.progressBar.visibility = View.GONE
                        }
                        view.retrieveContact(ArrayList())
                    }

                    override fun onResponse(
                        call: Call<ArrayList<ApiContact>>?,
                        response: Response<ArrayList<ApiContact>>?
                    ) {
                        // An error status (a 503 in maintenance) has no body: it ends the
                        // download as a failure does.
                        if (response?.body() == null) {
                            onFailure(call, null)
                            return
                        }
                        apiContactsList = response.body()!!
                        apiContactsList.forEach {
                            contactList.add(it.translate())
                        }

                        // Stores the whole page first. Then, for each contact, it deletes the
                        // stored numbers before inserting the fresh ones, so repeated syncs do not
                        // pile up duplicate numbers.
                        repository.saveContactList(contactList, db)

                        contactList.forEach { contact ->
                            repository.deleteContactNumbers(contact_id = contact.id, db)
                            repository.updateContact(contact, db)
                            val phoneNumbers = contact.phoneNumbers
                            if (phoneNumbers != null && phoneNumbers.isNotEmpty()) {
                                phoneNumbers.forEach { number ->
                                    val phoneNumber =
                                        PhoneNumber(contact.id, number.type, number.number)
                                    repository.savePhoneNumber(phoneNumber, db)
                                }
                            }
                        }
                        // A full page starts the next page with its own thread, which shows the
                        // progress bar again. The goUp thread below still runs for this page, so
                        // the view receives the stored contacts after every page.
                        if (apiContactsList.size == nbMaxServerItem) {
                            getFullContactList(view, page + 1)
                        } else {

                            // Only the final, shorter page marks contacts as loaded, so the
                            // relations wait until every page is stored.
                            contactsLoaded = true
                            tryToSaveRelations()

                            uiHandler.post {
                                view.binding.progressBar.visibility = View.GONE
                            }
                        }

                        // Reads the contacts back from the database on another thread, so the view
                        // gets stored rows rather than API objects. An empty database after a
                        // non-empty page leads to a warning and an empty list.
                        val goUp = object : Thread() {
                            override fun run() {
                                val localContacts = repository.getLocalContacts(db)
                                if (localContacts.isNullOrEmpty() && apiContactsList.size != 0) {
                                    warnUser(
                                        mContext,
                                        mContext.getString(R.string.internal_error),
                                        mContext.getString(R.string.bdd_contact_retrieval_error)
                                    )

                                    view.retrieveContact(ArrayList())
                                } else {
                                    view.retrieveContact(ArrayList(localContacts!!))
                                }
                            }
                        }
                        goUp.start()
                    }
                }
                // Sends the request with the page index and page size; the callback above runs
                // when the repository's call completes.
                repository.getFullContactList(page, nbMaxServerItem, callback)
            }
        }.start()
    }

    /**
     * Returns the companies stored in db, which must already be set.
     */
    fun getLocalCompany(): List<Company>? {
        return repository.getLocalCompany(db)
    }

    /**
     * Picks one of four paths. With a stored stamp and a connection, it loads requirements changed
     * since the stamp. Online with nothing stored, it loads the first full page. Offline with
     * nothing stored, it warns and returns an empty list. In every other case, including a stamp
     * while offline, it returns the stored requirements without a network call.
     */
    override fun getRequirementList(view: HomeActivity) {
        GlobalScope.launch {
            val localRequirement = repository.getLocalRequirements(db)
            val lastUpdateDate = repository.getLastUpdateRequirement(db)
            val lastUpdate: String

            if (lastUpdateDate != null && lastUpdateDate.isNotEmpty()) {
                // Uses the same six-character trim as the contact stamp; a missing stamp becomes
                // "", which keeps the incremental branch from running.
                lastUpdate = lastUpdateDate.substring(0, lastUpdateDate.length - 6)
            } else {
                lastUpdate = ""
            }

            Log.wtf("requirement last update", "last update = $lastUpdate")
            Log.wtf("requierement last update date", "last update date = $lastUpdateDate")

            // isConnected is checked again in each branch condition rather than once, so each test
            // reads the connection state at that moment.
            if (lastUpdate != "" && isConnected(mContext)) {
                val requirementsList = ArrayList<Requirement>()
                lateinit var apiRequirements: ArrayList<ApiRequirement>

                val callback = object : Callback<ArrayList<ApiRequirement>> {
                    override fun onFailure(call: Call<ArrayList<ApiRequirement>>?, t: Throwable?) {
                        // On a network failure, the view gets the requirements read before the
                        // call, or a warning and an empty list when none were stored.
                        if (localRequirement.isNullOrEmpty()) {
                            warnUser(
                                mContext,
                                mContext.getString(R.string.internal_error),
                                mContext.getString(R.string.bdd_retrieval_error)
                            )
                            view.retrieveRequirement(ArrayList())
                        } else {
                            view.retrieveRequirement(ArrayList(localRequirement))
                        }
                    }

                    override fun onResponse(
                        call: Call<ArrayList<ApiRequirement>>?,
                        response: Response<ArrayList<ApiRequirement>>?
                    ) {
                        // A successful response is translated and stored, its contact links are
                        // added to contactNeeds, and requirements are marked as loaded.
                        if (response != null && response.isSuccessful) {
                            apiRequirements = response.body()!!
                            apiRequirements.forEach {
                                requirementsList.add(it.translate())
                            }

                            repository.saveRequirementList(requirementsList, db)
                            buildRelationRequirementContact(requirementsList)

                            requirementsLoaded = true
                            // Because tryToSaveRelations clears both flags after saving, the call
                            // repeated inside goUp only saves again if contacts finished in
                            // between.
                            tryToSaveRelations()

                            val goUp = object : Thread() {
                                override fun run() {
                                    val localRequirements =
                                        repository.getLocalRequirements(db)
                                    if (localRequirements.isNullOrEmpty()) {

                                        val uiHandler = Handler(Looper.getMainLooper())
                                        uiHandler.post {
                                            warnUser(
                                                mContext,
                                                mContext.getString(R.string.internal_error),
                                                mContext.getString(R.string.bdd_requirement_retrieval_error)
                                            )
                                        }
                                        view.retrieveRequirement(ArrayList())
                                    } else {

                                        requirementsLoaded = true
                                        tryToSaveRelations()

                                        view.retrieveRequirement(ArrayList(localRequirements))
                                    }
                                }
                            }
                            goUp.start()
                        } else {

                            // A non-2xx response shows the stored requirements with a
                            // network-error warning, or a retrieval-error warning and an empty
                            // list when nothing is stored.
                            if (localRequirement.isNullOrEmpty()) {
                                warnUser(
                                    mContext,
                                    mContext.getString(R.string.internal_error),
                                    mContext.getString(R.string.bdd_retrieval_error)
                                )
                                view.retrieveRequirement(ArrayList())
                            } else {
                                warnUser(
                                    mContext,
                                    mContext.getString(R.string.internal_error),
                                    mContext.getString(R.string.network_error)
                                )
                                view.retrieveRequirement(ArrayList(localRequirement))
                            }
                        }
                    }
                }
                // Sends the page size and the trimmed stamp; unlike the contact calls, no page
                // index goes with this request.
                repository.loadRequirementList(nbMaxServerItem, lastUpdate, callback)
            } else if (localRequirement.isNullOrEmpty() && isConnected(mContext)) {
                // First load with an empty database: only page 1 is requested here, with
                // nbMaxServerItem as its size.
                val requirementsList = ArrayList<Requirement>()
                lateinit var apiRequirements: ArrayList<ApiRequirement>

                val callback = object : Callback<ArrayList<ApiRequirement>> {
                    override fun onFailure(call: Call<ArrayList<ApiRequirement>>?, t: Throwable?) {

                        if (localRequirement.isNullOrEmpty()) {
                            warnUser(
                                mContext,
                                mContext.getString(R.string.internal_error),
                                mContext.getString(R.string.bdd_retrieval_error)
                            )
                            view.retrieveRequirement(ArrayList())
                        } else {
                            warnUser(
                                mContext,
                                mContext.getString(R.string.internal_error),
                                mContext.getString(R.string.network_error)
                            )
                            getRequirementList(view)
                            view.retrieveRequirement(ArrayList(localRequirement))
                        }

                    }

                    override fun onResponse(
                        call: Call<ArrayList<ApiRequirement>>?,
                        response: Response<ArrayList<ApiRequirement>>?
                    ) {
                        if (response != null && response.isSuccessful) {
                            apiRequirements = response.body()!!

                            apiRequirements.forEach {
                                requirementsList.add(it.translate())
                            }

                            // In this branch requirementsLoaded is set only inside goUp, after the
                            // stored rows have been read back.
                            repository.saveRequirementList(requirementsList, db)
                            buildRelationRequirementContact(requirementsList)

                            val goUp = object : Thread() {
                                override fun run() {
                                    val localRequirements =
                                        repository.getLocalRequirements(db)
                                    // A non-empty response that left the database empty makes goUp
                                    // post the warning to the main looper and hand the view an
                                    // empty list.
                                    if (localRequirements.isNullOrEmpty() && apiRequirements.size != 0) {

                                        val uiHandler = Handler(Looper.getMainLooper())
                                        uiHandler.post {
                                            warnUser(
                                                mContext,
                                                mContext.getString(R.string.internal_error),
                                                mContext.getString(R.string.bdd_requirement_retrieval_error)
                                            )
                                        }

                                        view.retrieveRequirement(ArrayList())
                                    } else {

                                        requirementsLoaded = true
                                        tryToSaveRelations()

                                        view.retrieveRequirement(ArrayList(localRequirements!!))
                                    }
                                }
                            }
                            goUp.start()
                        } else {
                            if (localRequirement.isNullOrEmpty()) {
                                warnUser(
                                    mContext,
                                    mContext.getString(R.string.internal_error),
                                    mContext.getString(R.string.bdd_retrieval_error)
                                )
                                view.retrieveRequirement(ArrayList())
                            } else {
                                warnUser(
                                    mContext,
                                    mContext.getString(R.string.internal_error),
                                    mContext.getString(R.string.network_error)
                                )
                                view.retrieveRequirement(ArrayList(localRequirement))
                            }
                        }
                    }
                }
                // Requests page 1 of the full requirement list with the standard page size.
                repository.getRequirementList(nbMaxServerItem, 1, callback)
            } else if (localRequirement.isNullOrEmpty() && !isConnected(mContext)) {
                // Offline with nothing stored: the user is warned and the view still receives an
                // empty list.
                warnUser(
                    mContext,
                    mContext.getString(R.string.internal_error),
                    mContext.getString(R.string.bdd_retrieval_error)
                )

                view.retrieveRequirement(ArrayList())
            } else {
                // Stored requirements exist, so they are returned as they are, with no server
                // call.
                view.retrieveRequirement(ArrayList(localRequirement!!))
            }
        }
    }

    /**
     * On a new thread, reads the stored contacts first to use as a fallback, then requests
     * contacts changed since lastUpdate, one page at a time.
     */
    override fun getUpdatedContactList(view: HomeActivity, page: Int, lastUpdate: String) {
        object : Thread() {
            override fun run() {
                val localContacts = repository.getLocalContacts(db)
                Log.wtf("contact update", "update")
                Log.wtf("contact last update ", lastUpdate)

                val contactList = ArrayList<Contact>()
                lateinit var apiContacts: ArrayList<ApiContact>

                val callback = object : Callback<ArrayList<ApiContact>> {
                    override fun onFailure(call: Call<ArrayList<ApiContact>>?, t: Throwable?) {
                        if (localContacts.isNullOrEmpty()) {
                            warnUser(
                                mContext,
                                mContext.getString(R.string.internal_error),
                                mContext.getString(R.string.bdd_retrieval_error)
                            )

                            view.retrieveContact(ArrayList())
                        } else {
                            view.retrieveContact(ArrayList(localContacts))
                        }
                    }

                    override fun onResponse(
                        call: Call<ArrayList<ApiContact>>?,
                        response: Response<ArrayList<ApiContact>>
                    ) {
                        // A non-empty page goes through the same save path as the full sync. An
                        // empty body means nothing changed: contacts are marked as loaded and the
                        // stored list is shown.
                        if (response.isSuccessful) {
                            if (response.body() != null && response.body()!!.isNotEmpty()) {
                                apiContacts = response.body()!!
                                apiContacts.forEach {
                                    contactList.add(it.translate())
                                }

                                repository.saveContactList(contactList, db)
                                contactList.forEach { contact ->
                                    repository.deleteContactNumbers(contact_id = contact.id, db)
                                    repository.updateContact(contact, db)
                                    val phoneNumbers = contact.phoneNumbers
                                    if (phoneNumbers != null && phoneNumbers.isNotEmpty()) {
                                        phoneNumbers.forEach { number ->
                                            val phoneNumber =
                                                PhoneNumber(contact.id, number.type, number.number)
                                            repository.savePhoneNumber(phoneNumber, db)
                                        }
                                    }
                                }

                                // contactList is the same size as apiContacts, so a full page here
                                // leads to the next page with the same stamp.
                                if (contactList.size == nbMaxServerItem) {
                                    getUpdatedContactList(view, page + 1, lastUpdate)
                                } else {
                                    contactsLoaded = true
                                    tryToSaveRelations()
                                }

                                val goUp = object : Thread() {
                                    override fun run() {
                                        val localContacts = repository.getLocalContacts(db)
                                        if (localContacts.isNullOrEmpty() && apiContacts.size != 0) {

                                            warnUser(
                                                mContext,
                                                mContext.getString(R.string.internal_error),
                                                mContext.getString(R.string.bdd_contact_retrieval_error)
                                            )

                                            view.retrieveContact(ArrayList())
                                        } else {
                                            view.retrieveContact(ArrayList(localContacts!!))
                                        }
                                    }
                                }
                                goUp.start()
                            } else {
                                contactsLoaded = true
                                tryToSaveRelations()
                                view.retrieveContact(ArrayList(localContacts!!))
                            }
                        } else {
                            // A non-2xx response leaves the database as it is and shows the
                            // contacts read before the call.
                            view.retrieveContact(ArrayList(localContacts!!))
                        }
                    }
                }
                // Sends the page index, page size and trimmed stamp; the callback above handles
                // the reply.
                repository.updateContactList(page, nbMaxServerItem, lastUpdate, callback)
            }
        }.start()
    }

    /**
     * Sends the contact to ContactActivity under the key "contact"; choosing this putExtra
     * overload requires Contact to be Parcelable or Serializable.
     */
    override fun navigateToContact(contact: Contact) {
        val intent = Intent(mContext, ContactActivity::class.java)
        intent.putExtra("contact", contact)
        ContextCompat.startActivity(mContext, intent, null)
    }

    /**
     * Sends the requirement to RequirementActivity under the key "requirement".
     */
    override fun navigateToRequirement(requirement: Requirement) {
        val intent: Intent = Intent(mContext, RequirementActivity::class.java)
        intent.putExtra("requirement", requirement)
        ContextCompat.startActivity(mContext, intent, null)
    }

    /**
     * Builds the JSON body field by field. The company is sent as the text after its last slash,
     * so a reference ending in "/7" sends "7". Phone numbers go as an array of objects, each
     * holding a type and a number.
     */
    override fun submitContact(view: HomeActivity, contact: Contact) {

        /** Envoi du contact editer au back   */
        val json = JSONObject()
        json.put("title", contact.title)
        json.put("email", contact.email)
        json.put("firstname", contact.firstname)
        json.put("lastname", contact.lastname)
        json.put("job", contact.job)
        json.put("company" , contact.company!!.substringAfterLast("/"))
        val phoneNumbersJson: JSONArray = JSONArray()
        for (number in contact.phoneNumbers!!) {
            val jsonObject = JSONObject()
            jsonObject.put("type", number.type)
            jsonObject.put("number", number.number)
            phoneNumbersJson.put(jsonObject)
        }
        json.put("phone_numbers", phoneNumbersJson)

        if (contact.vip == true){
            json.put("type", 1)
        }

        // Both flags write the same "type" key, so when vip and other are both true the later put
        // wins and 2 is sent.
        if (contact.other == true){
            json.put("type", 2)
        }

        // "customer" is included only when it is true; otherwise the key is left out of the body.
        if (contact.customer == true){
            json.put("customer", contact.customer)
        }

        var myRequestBody: RequestBody? = null

        try {
            // The JSON is serialized, parsed again and serialized once more before the body is
            // built; a JSONException leaves myRequestBody null.
            myRequestBody = RequestBody.create("application/json; charset=utf-8".toMediaType(),
                JSONObject(json.toString()).toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // Posts the body through the Retrofit ContactService, and the reply comes back on the
        // callback below.
        val contactService = MayaNewRetrofitInstance.getRetrofitInstance()
        contactService.create(ContactService::class.java).postContact(myRequestBody)
            .enqueue(object : Callback<ApiContact> {
                override fun onResponse(call: Call<ApiContact>?, response: Response<ApiContact>?) {
                    // Codes 200 to 399 count as success and make the view refresh, which reloads
                    // both lists. A 400 shows a long toast saying the email is already used by
                    // another contact, and any other code is only logged.
                    if (response!!.code() in 200..399) {
                        Log.wtf(tag, "contact update send with success!")
                        val postResponse = response.body()!!
                        view.onRefresh()
                    } else {
                        if (response.code() == 400) Toast.makeText(mContext,"Cet email est déjà utilisé pour un autre contact",Toast.LENGTH_LONG).show()
                        Log.wtf(tag, "contact update send fail!")
                    }
                }

                // A network failure is only logged; the user is not told.
                override fun onFailure(call: Call<ApiContact>?, t: Throwable?) {
                    Log.wtf(tag, "contact update error: ${t?.message}")
                }
            })

    }

    /**
     * Writes contactNeeds only once both syncs are done, then clears both flags so the next save
     * waits for both again. For example, if contacts finish first, contactsLoaded is true and
     * requirementsLoaded is false, so nothing is written; when requirements finish, both are true,
     * the links are saved and both flags reset.
     */
    override fun tryToSaveRelations() {
        if (contactsLoaded && requirementsLoaded) {
            repository.saveContactRequirementList(contactNeeds, db)
            contactsLoaded = false
            requirementsLoaded = false
        }
    }

}

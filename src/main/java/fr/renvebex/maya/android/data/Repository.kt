/*
 * Fronts both the remote API and the local Room database behind one stateless singleton. Each
 * network method builds a ContactService from MayaNewRetrofitInstance, enqueues one call and
 * returns at once, so the result arrives only through the caller's Callback. Local reads work in
 * one of two ways. Some run an Rx query with blockingGet and copy the value into a local variable
 * from doOnSuccess. Others start a worker Thread that fills a Ref holder or list, then join it.
 * Writes also run on worker Threads: some methods join so the caller waits, others return before
 * the write ends. Callers own the AppDatabase they pass in, while the Context overloads open and
 * close their own instance.
 */
package fr.renvebex.maya.android.data

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import androidx.room.Room
import fr.renvebex.maya.android.apiData.ApiAgency
import fr.renvebex.maya.android.apiData.ApiUser
import fr.renvebex.maya.android.apiData.contact.ApiAddress
import fr.renvebex.maya.android.apiData.contact.ApiAppointmentItem
import fr.renvebex.maya.android.apiData.contact.ApiCommentItem
import fr.renvebex.maya.android.apiData.contact.ApiConsultant
import fr.renvebex.maya.android.apiData.contact.ApiContact
import fr.renvebex.maya.android.apiData.contact.ApiDepartment
import fr.renvebex.maya.android.apiData.contact.ApiReminderItem
import fr.renvebex.maya.android.apiData.customer.ApiCompany
import fr.renvebex.maya.android.apiData.customer.ApiGroup
import fr.renvebex.maya.android.apiData.need.ApiExpertises
import fr.renvebex.maya.android.apiData.need.ApiFunctions
import fr.renvebex.maya.android.apiData.need.ApiNeedCandidate
import fr.renvebex.maya.android.apiData.need.ApiRequirement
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
import fr.renvebex.maya.android.data.customer.Group
import fr.renvebex.maya.android.data.need.Expertises
import fr.renvebex.maya.android.data.need.Functions
import fr.renvebex.maya.android.data.need.NeedCandidate
import fr.renvebex.maya.android.data.need.Requirement
import fr.renvebex.maya.android.data.relation.CompanyGroupPair
import fr.renvebex.maya.android.data.relation.ContactNeed
import fr.renvebex.maya.android.data.relation.RequirementAndCandidatesStatus
import fr.renvebex.maya.android.database.AppDatabase
import fr.renvebex.maya.android.network.MayaNewRetrofitInstance
import fr.renvebex.maya.android.network.service.ContactService
import kotlin.jvm.internal.Ref
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Callback

/**
 * Holds no fields, so every method depends only on its arguments plus MayaNewRetrofitInstance and
 * the DAOs of the given database.
 */
object Repository {
    /**
     * Calls create on every invocation rather than reusing a service, then forwards page and
     * nbMaxServerItem unchanged; enqueue makes this return before the request completes.
     */
    fun LoadExpertises(page: Int, nbMaxServerItem: Int, callback: Callback<ArrayList<ApiExpertises>>) {
        MayaNewRetrofitInstance.getRetrofitInstance().create(ContactService::class.java).getExpertise(page,nbMaxServerItem).enqueue(callback)
    }
    /**
     * The value of blockingGet is discarded because the result is captured in doOnSuccess, hence
     * the CheckResult suppression used on every blocking reader below.
     */
    @SuppressLint("CheckResult")
    fun getCompanyGroupPair(id: Int, db: AppDatabase) : CompanyGroupPair? {
        // Stays null unless the company query delivers a value, so null means not found or failed.
        var pair: CompanyGroupPair? = null
        // blockingGet blocks the calling thread until the query ends, which guarantees pair is
        // assigned before the return; on an error doOnError only logs and blockingGet then
        // rethrows.
        db.companyDao().getCompanyById(id)
            .doOnSuccess { company ->
                Log.wtf("getCompanyGroupPair","on success")
                var group: Group? = null
                // A company whose groupId is null skips the group lookup and yields a pair with a
                // null group.
                company.groupId?.let{ groupId ->
                    Log.wtf("getCompanyGroupPair","group on success")
                    // getGroup performs its own blocking query inside this success callback, so
                    // both lookups are finished by the time the outer blockingGet returns.
                    group = getGroup(groupId, db)
                    Log.wtf("getCompanyGroupPair",group.toString())
                }
                // Built even when the group lookup returned null, so callers must check the group
                // side separately.
                pair = CompanyGroupPair(company, group)
            }
            .doOnError{
                Log.wtf("getCompanyGroupPair","on error")
            }.blockingGet()
        return pair
    }
    /**
     * active is passed through as-is to getIsActiveUserList alongside the paging values.
     */
    fun loadUser(active: Int, page: Int, nbMaxServerItem: Int, callback: Callback<ArrayList<ApiUser>>) {
        MayaNewRetrofitInstance.getRetrofitInstance().create(ContactService::class.java).getIsActiveUserList(active, page,nbMaxServerItem).enqueue(callback)
    }
    fun loadAgency(page: Int, nbMaxServerItem: Int, callback: Callback<ArrayList<ApiAgency>>) {
        MayaNewRetrofitInstance.getRetrofitInstance().create(ContactService::class.java).getAgencyList(page,nbMaxServerItem).enqueue(callback)
    }
    fun loadDepartment(page: Int, nbMaxServerItem: Int, callback: Callback<ArrayList<ApiDepartment>>) {
        MayaNewRetrofitInstance.getRetrofitInstance().create(ContactService::class.java).getDepartmentList(page,nbMaxServerItem).enqueue(callback)
    }
    /**
     * Argument order differs from the service call: companyId goes first there, and no page is
     * sent, so only the first nbMaxServerItem departments can come back.
     */
    fun loadDepartmentFromCompany(nbMaxServerItem: Int, companyId: Int,callback: Callback<ArrayList<ApiDepartment>>) {
        MayaNewRetrofitInstance.getRetrofitInstance().create(ContactService::class.java).getDepartmentListFromCompany(companyId, nbMaxServerItem).enqueue(callback)
    }
    fun loadAddress(page: Int, nbMaxServerItem: Int, callback: Callback<ArrayList<ApiAddress>>) {
        MayaNewRetrofitInstance.getRetrofitInstance().create(ContactService::class.java).getAddressList(page,nbMaxServerItem).enqueue(callback)
    }
    fun loadCompany(page: Int, nbMaxServerItem: Int, callback: Callback<ArrayList<ApiCompany>>) {
        MayaNewRetrofitInstance.getRetrofitInstance().create(ContactService::class.java).getCompanyList(page,nbMaxServerItem).enqueue(callback)
    }
    fun loadGroup(page: Int, nbMaxServerItem: Int, callback: Callback<ArrayList<ApiGroup>>) {
        MayaNewRetrofitInstance.getRetrofitInstance().create(ContactService::class.java).getGroupList(page,nbMaxServerItem).enqueue(callback)
    }
    /**
     * No paging parameters and a List rather than ArrayList callback type, unlike the other list
     * loaders.
     */
    fun getConsultants(callback: Callback<List<ApiConsultant>>){
        MayaNewRetrofitInstance.getRetrofitInstance().create(ContactService::class.java).getMyConsultant().enqueue(callback)
    }
    /**
     * Fetches the signed-in user through getMe; the callback receives a single ApiUser.
     */
    fun getMainUser(callback: Callback<ApiUser>){
        MayaNewRetrofitInstance.getRetrofitInstance().create(ContactService::class.java).getMe().enqueue(callback)
    }
    // page is not sent; the 1 asks the API for open needs only.
    fun getRequirementList(nbMaxServerItem: Int, page: Int, callback: Callback<ArrayList<ApiRequirement>>){
        // nbMaxServerItem is sent as the first service argument, before the open-needs flag.
        MayaNewRetrofitInstance.getRetrofitInstance().create(ContactService::class.java).getRequirementList(nbMaxServerItem,1).enqueue(callback)
    }
    @SuppressLint("CheckResult")
    fun getLastUpdateContact(db: AppDatabase): String? {
        var lastUpdate : String? = null
        db.contactDao().getLastUpdate()
            .doOnSuccess {
                Log.wtf("getLastUpdateContact","on success")
                lastUpdate = it
            }
            .doOnError{
                Log.wtf("getLastUpdateContact","on error")
            }.blockingGet()
        return lastUpdate
    }
    @SuppressLint("CheckResult")
    fun getLastUpdateRequirement(db: AppDatabase): String? {
        var lastUpdate : String? = null
        db.requirementDao().getLastUpdate()
            .doOnSuccess {
                Log.wtf("getLastUpdateRequirement","on success")
                lastUpdate = it
            }
            .doOnError{
                Log.wtf("getLastUpdateRequirement","on error")
            }.blockingGet()
        return lastUpdate
    }
    /**
     * Delta fetch: forwards the stored lastUpdate string unchanged together with page and page
     * size, in contrast to getFullContactList which applies no date filter.
     */
    fun updateContactList(page: Int, nbMaxServerItem: Int, lastUpdate: String, callback: Callback<ArrayList<ApiContact>>){
        MayaNewRetrofitInstance.getRetrofitInstance().create(ContactService::class.java).getUpdateContactList(page, nbMaxServerItem,lastUpdate).enqueue(callback)
    }
    /**
     * No page argument, so a single request carries the whole requirement delta up to
     * nbMaxServerItem items.
     */
    fun loadRequirementList(nbMaxServerItem: Int, lastUpdate: String, callback: Callback<ArrayList<ApiRequirement>>){
        MayaNewRetrofitInstance.getRetrofitInstance().create(ContactService::class.java).getUpdateRequirementList(nbMaxServerItem, lastUpdate).enqueue(callback)
    }
    /**
     * finalReport is nullable and handed to Retrofit untouched; the raw ResponseBody is returned
     * to the callback.
     */
    fun postReport(appointmentId : String, finalReport: RequestBody?, callback: Callback<ResponseBody?>) {
        MayaNewRetrofitInstance.getRetrofitInstance().create(ContactService::class.java).postReport(appointmentId,finalReport).enqueue(callback)
    }
    /**
     * Starts the worker without joining, so this returns before the row is written and an
     * immediate getReportFile may not see it.
     */
    fun saveReportFile(mReportFile: ReportFile, db: AppDatabase) {
        SaveReportFileThread(db, mReportFile).start()
    }
    /**
     * Downloads a report file by id as a raw ResponseBody; storing it locally is left to
     * saveReportFile.
     */
    fun loadReportFile(id: String, callback: Callback<ResponseBody?>){
        MayaNewRetrofitInstance.getRetrofitInstance().create(ContactService::class.java).getReportFileById(id).enqueue(callback)
    }
    fun getFullContactList(page: Int , nbMaxServerItem: Int, callback: Callback<ArrayList<ApiContact>>){
        MayaNewRetrofitInstance.getRetrofitInstance().create(ContactService::class.java).getContactList(page, nbMaxServerItem).enqueue(callback)
    }
    fun deleteAppointment(appointmentId: String, callback: Callback<ResponseBody?>) {
        MayaNewRetrofitInstance.getRetrofitInstance().create(ContactService::class.java).deleteAppointment(appointmentId).enqueue(callback)
    }
    /**
     * The callback is typed with the local AppointmentItem, whereas postAppointment uses
     * ApiAppointmentItem.
     */
    fun patchAppointment(appointmentId: String, finalAppointment: RequestBody?, callback: Callback<AppointmentItem?>) {
        MayaNewRetrofitInstance.getRetrofitInstance().create(ContactService::class.java).patchAppointment(appointmentId, finalAppointment).enqueue(callback)
    }
    /**
     * Uses the service the caller supplies instead of building one, so any configuration on that
     * instance applies to this call.
     */
    fun postAppointment(
        contactService: ContactService,
        finalAppointment: RequestBody?,
        callback: Callback<ApiAppointmentItem?>
    ) {
        contactService.postAppointment(finalAppointment).enqueue(callback)
    }
    /**
     * Full candidate list for one requirement; getUpdateNeedCandidateList is the date-filtered
     * variant.
     */
    fun getNeedCandidateList(requirementId: Int, callback: Callback<ArrayList<ApiNeedCandidate>>) {
        MayaNewRetrofitInstance.getRetrofitInstance().create(ContactService::class.java).getNeedCandidateList(requirementId).enqueue(callback)
    }
    fun getUpdateNeedCandidateList(requirementId: Int, lastUpdate: String,callback: Callback<ArrayList<ApiNeedCandidate>>) {
        MayaNewRetrofitInstance.getRetrofitInstance().create(ContactService::class.java).getUpdateNeedCandidateList(requirementId, lastUpdate).enqueue(callback)
    }
    fun patchNeedCandidate(
        candidateId: String,
        finalPatch: RequestBody?,
        callback: Callback<ApiNeedCandidate>
    ) {
        MayaNewRetrofitInstance.getRetrofitInstance().create(ContactService::class.java).patchNeedCandidate(candidateId, finalPatch).enqueue(callback)
    }
    @SuppressLint("CheckResult")
    fun getLocalCompany(db: AppDatabase) : List<Company>? {
        var companies : List<Company>? = null
        db.companyDao().getAll()
            .doOnSuccess {
                Log.wtf("getLocalCompany","on success")
                companies = it
            }
            .doOnError{
                Log.wtf("getLocalCompany","on error")
            }.blockingGet()
        return companies

    }
   @SuppressLint("CheckResult")
    fun getLocalCompany(mContext: Context) : List<Company>? {
        var companies : List<Company>? = null
        // getDbInstance builds a new Room instance on each call, which is why this method must
        // close it itself.
        val db = Repository.getDbInstance(mContext)
        db.companyDao().getAll()
            .doOnSuccess {
                Log.wtf("getLocalCompany","on success")
                companies = it
                // Closing in both callbacks means the instance is released on success and on error
                // before blockingGet returns or rethrows.
                closeCurrentDb(db)
            }
            .doOnError{
                Log.wtf("getLocalCompany","on error")
                closeCurrentDb(db)
            }.blockingGet()
        return companies

    }
    @SuppressLint("CheckResult")
    fun getLocalRequirements(db: AppDatabase) : List<Requirement>? {
        var requirements : List<Requirement>? = null
        db.requirementDao().getAll()
            .doOnSuccess {
                Log.wtf("getLocalRequirements","on success")
                requirements = it
            }
            .doOnError{
                Log.wtf("getLocalRequirements","on error")
            }.blockingGet()
        return requirements
    }
    @SuppressLint("CheckResult")
    fun getLocalRequirementsForContact(contactId: Int, db: AppDatabase) : List<RequirementAndCandidatesStatus>? {
        var requirements : List<RequirementAndCandidatesStatus>? = null
        db.contactNeedDao().getRequirementsForContact(contactId)
            .doOnSuccess {
                Log.wtf("getLocalRequirementsForContact","on success")
                requirements = it
            }
            .doOnError{
                Log.wtf("getLocalRequirementsForContact","on error")
            }.blockingGet()
        return requirements
    }
    @SuppressLint("CheckResult")
    fun getLocalContactsForRequirement(requirementId: Int, db: AppDatabase) : List<Contact>? {
        var contacts : List<Contact>? = null
        db.contactNeedDao().getContactsForRequirement(requirementId)
            .doOnSuccess {
                Log.wtf("getLocalContactsForRequirement","on success")
                contacts = it
            }
            .doOnError{
                Log.wtf("getLocalContactsForRequirement","on error")
            }.blockingGet()
        return contacts
    }
    /**
     * Posts a reminder; the nullable body goes to Retrofit unchanged.
     */
    fun postReminder(finalReminder: RequestBody?, callback: Callback<ApiReminderItem?>) {
        MayaNewRetrofitInstance.getRetrofitInstance().create(ContactService::class.java).postReminder(finalReminder).enqueue(callback)
    }
    fun postComment(finalComment: RequestBody?, callback: Callback<ApiCommentItem>) {
        MayaNewRetrofitInstance.getRetrofitInstance().create(ContactService::class.java).postComment(finalComment).enqueue(callback)
    }
    @SuppressLint("CheckResult")
    fun getLocalContacts(db: AppDatabase) : List<Contact>? {
        var contacts : List<Contact>? = null
        db.contactDao().getAll()
            .doOnSuccess {
                Log.wtf("getLocalContacts","on success")
                contacts = it
            }
            .doOnError{
                Log.wtf("getLocalContacts","on error")
            }.blockingGet()
        return contacts
    }
    @SuppressLint("CheckResult")
    fun getLocalDepartments(db: AppDatabase) : List<Department> {
        var departments : List<Department>? = null
        db.departmentDao().getAll()
            .doOnSuccess {
                Log.wtf("getLocalDepartment","on success")
                departments = it
            }
            .doOnError{
                Log.wtf("getLocalDepartment","on error")
            }.blockingGet()
        return departments!!
    }
    fun getDbInstance(mContext: Context): AppDatabase {
        // Opens the database named maya-db; fallbackToDestructiveMigration makes Room drop and
        // recreate tables when the schema version changes without a migration, discarding local
        // data.
        return Room.databaseBuilder(
            mContext,
            AppDatabase::class.java,
            "maya-db"
        ).fallbackToDestructiveMigration().build()
    }

    /**
     * Fire-and-forget: the company rows may not yet be written when this returns.
     */
    fun saveCompanyList(mCompanies: ArrayList<Company>, db: AppDatabase) {
        SaveCompanyListThread(db, mCompanies).start()
    }
    fun saveAgencyList(mAgencies: ArrayList<Agency>, db: AppDatabase) {
        SaveAgencyListThread(db, mAgencies).start()
    }
    /**
     * Joins the worker, so the requirements are stored by the time this returns and a following
     * getLocalRequirements sees them.
     */
    fun saveRequirementList(mRequirement: ArrayList<Requirement>, db: AppDatabase) {
        val thread = SaveRequirementListThread(db,mRequirement)
        thread.start()
        thread.join()
    }
    /**
     * Blocks until the candidates are written, so getLocalCandidatesByRequirementId right after
     * reflects them.
     */
    fun saveNeedCandidateList(mNeedCandidates: ArrayList<NeedCandidate>, db: AppDatabase) {
        val thread = SaveNeedCandidateListThread(db, mNeedCandidates)
        thread.start()
        thread.join()
    }
    fun saveGroupList(mGroups: ArrayList<Group>, db: AppDatabase) {
        val thread = SaveGroupListThread(db, mGroups)
        thread.start()
        thread.join()
    }
    @Throws(InterruptedException::class)
    fun saveHistoryList(historyList: HistoryList, db: AppDatabase) {
        val thread = SaveHistoryListThread(db, historyList)
        thread.start()
        thread.join()
    }
    @SuppressLint("CheckResult")
    fun getHistoryList(contactId: String, db: AppDatabase): HistoryList? {
        var result : HistoryList? = null
        db.historyListDao().getHistoryListByContactId(contactId)
            .doOnSuccess {
                Log.wtf("getHistoryList","on success")
                result = it
            }
            .doOnError{
                Log.wtf("getHistoryList","on error")
            }.blockingGet()
        return result
    }
    @SuppressLint("CheckResult")
    fun getGroup(id: Int, db: AppDatabase): Group? {
        var result : Group? = null
        db.groupDao().getGroupById(id)
            .doOnSuccess {
                Log.wtf("getLocalGroup","on success")
                result = it
            }
            .doOnError{
                Log.wtf("getLocalGroup","on error")
            }.blockingGet()
        return result
    }
    @SuppressLint("CheckResult")
    fun getCompany(mContext: Context, id: Int) : Company {
        val db = Repository.getDbInstance(mContext)
       val company  =  try { db.companyDao().getSureCompanyById(id) } finally { closeCurrentDb(db) }
        return company
    }
    /**
     * Fire-and-forget, so getLocalAddress called immediately afterwards may miss the new rows.
     */
    fun saveAddressList(mAddress: ArrayList<Address>, db: AppDatabase) {
        SaveAddressListThread(db, mAddress).start()
    }
    @SuppressLint("CheckResult")
    fun getLocalAddress(id: Int, db: AppDatabase) : Address? {
        var address : Address? = null
        db.addressDao().getAddressById(id)
            .doOnSuccess {
                Log.wtf("getLocalAddress","on success")
               address = it
            }
            .doOnError{
                Log.wtf("getLocalAddress","on error")
            }.blockingGet()
        return address
    }
    @SuppressLint("CheckResult")
    fun getLocalAgencies(db: AppDatabase) : List<Agency>? {
        var agencies : List<Agency>? = null
        db.agencyDao().getAll()
            .doOnSuccess {
                Log.wtf("getLocalAgencies","on success")
                agencies = it
            }
            .doOnError{
                Log.wtf("getLocalAgencies","on error")
            }.blockingGet()
        return agencies
    }
    fun saveContactList(mContacts: ArrayList<Contact>, db: AppDatabase) {
        // Joined so that contacts exist before dependent writes such as phone numbers or
        // contact-requirement links are made.
        val thread = SaveContactListThread(db, mContacts)
        thread.start()
        thread.join()
    }
    @SuppressLint("CheckResult")
    fun getLocalCandidatesByRequirementId(
        requirementId: Int, db: AppDatabase
    ) : List<NeedCandidate>? {
        var candidates : List<NeedCandidate>? = null
        // Candidates are filtered by requirementId in the DAO query, not here.
        db.needCandidateDao().getCandidateByRequirementId(requirementId)
            .doOnSuccess {
                Log.wtf("getLocalCandidatesByRequirementId","on success")
                candidates = it
            }
            .doOnError{
                Log.wtf("getLocalCandidatesByRequirementId","on error")
            }.blockingGet()
        return candidates
    }
    fun updateNeedCandidate(candidate: NeedCandidate, db: AppDatabase) {
        // Not joined, so this returns before the candidate row is updated.
        UpdateNeedCandidateThread(db, candidate).start()
    }
    fun closeCurrentDb(db: AppDatabase) {
        // After close the instance cannot run queries; the Context overloads call this, while
        // callers passing their own db must close it themselves.
        db.close()
    }
    fun patchRequirement(requirementId: String, finalPatch: RequestBody?, callback: Callback<ApiRequirement>) {
        // Sends the patch to the server only; updateRequirement handles the local row separately.
        MayaNewRetrofitInstance.getRetrofitInstance().create(ContactService::class.java).patchRequirement(requirementId, finalPatch).enqueue(callback)
    }
    fun updateRequirement(
        requirement : Requirement, db: AppDatabase
    ){
        // Runs the DAO update directly on the caller's thread, unlike the other writes, which use
        // worker threads.
        db.requirementDao().updateRequirement(requirement)
    }
    @SuppressLint("CheckResult")
    fun getUsers(db: AppDatabase) : List<User>? {
        var users : List<User>? = null
        db.userDao().getAll()
            .doOnSuccess {
                Log.wtf("getLocalAddressList","on success")
                users = it
            }
            .doOnError{
                Log.wtf("getLocalAddressList","on error")
            }.blockingGet()
        return users
    }
    fun saveUserList(mUsers: ArrayList<User>, db: AppDatabase) {
        // Fire-and-forget write of the user list.
        SaveUserListThread(db, mUsers).start()
    }
    @SuppressLint("CheckResult")
    fun getLocalUsers(db: AppDatabase) : List<User>? {
        var users : List<User>? = null
        db.userDao().getAll()
            .doOnSuccess {
                Log.wtf("getLocalUser","on success")
                users = it
            }
            .doOnError{
                Log.wtf("getLocalUser","on error")
            }.blockingGet()
        return users
    }
    fun updateContact(contact: Contact, db: AppDatabase) {
        // Joined, so the updated contact is visible to any read the caller makes next.
        val thread = UpdateContactThread(db, contact)
        thread.start()
        thread.join()
    }
    fun getLocalPhoneNumbers(contactId: Int, db: AppDatabase) : List<PhoneNumber>? {
        // Synchronous DAO call on the caller's thread with no Rx wrapper or worker.
        return db.phoneNumbersDao().getPhoneNumberByContactId(contactId)
    }
    fun saveReport(mReport: Report, db: AppDatabase) {
        SaveReportThread(db, mReport).start()
    }
    @Throws(InterruptedException::class)
    fun getReportList(db: AppDatabase) : List<Report>? {
        // A mutable box the worker thread writes its result into, since a local val cannot be
        // reassigned from another thread's code.
        val mReports = Ref.ObjectRef<List<Report>>()
        // Seeded with an empty list so an empty list, not null, comes back when the worker leaves
        // the holder unchanged.
        mReports.element = ArrayList()
        val thread = GetReportListThread(mReports, db)
        thread.start()
        // join both waits for the worker and makes its write to the holder visible to this thread
        // before element is read.
        thread.join()
        return mReports.element
    }
    fun getReport(id: String, db: AppDatabase) : Report {
        // Seeded with a default Report, so a missing id returns that default object rather than
        // null.
        val emptyReport = Ref.ObjectRef<Report>()
        emptyReport.element = Report()
        val thread = GetReportThread(emptyReport, db, id)
        thread.start()
        thread.join()
        return emptyReport.element
    }
    fun getReportFile(id: String, db: AppDatabase) : ReportFile {
        // A missing id yields the default ReportFile built here.
        val emptyReportFile = Ref.ObjectRef<ReportFile>()
        emptyReportFile.element = ReportFile()
        val thread = GetReportFileThread(emptyReportFile, db, id)
        thread.start()
        thread.join()
        return emptyReportFile.element
    }
    @Throws(InterruptedException::class)
    fun getReportFileList(db: AppDatabase) : List<ReportFile>? {
        // Returns an empty list when the worker stores nothing.
        val emptyReportFileList = Ref.ObjectRef<List<ReportFile>>()
        emptyReportFileList.element = ArrayList()
        val thread = GetReportFileListThread(emptyReportFileList, db)
        thread.start()
        thread.join()
        return emptyReportFileList.element
    }
    @Throws(InterruptedException::class)
    fun saveEvent(mEvent: EventItem, db: AppDatabase) : Int {
        // IntRef starts at 0, so 0 is returned when the worker never assigns element.
        val result = Ref.IntRef()
        val thread = SaveEventThread(result, db, mEvent)
        thread.start()
        thread.join()
        return result.element
    }
    fun getEvent(id: String, db: AppDatabase) : EventItem {
        // Seeded with a default EventItem, returned when no event matches the id.
        val emptyEvent = Ref.ObjectRef<EventItem>()
        emptyEvent.element = EventItem()
        val thread = GetEventThread(emptyEvent, db, id)
        thread.start()
        thread.join()
        return emptyEvent.element
    }
    fun saveComment(mComment: CommentItem, db: AppDatabase) {
        // Each of these next save methods returns before its write finishes, so saving an
        // appointment and then its attendees does not guarantee the rows land in that order.
        SaveCommentThread(db, mComment).start()
    }
    fun saveAttendeesList(mAttendees: ArrayList<Attendees>, db: AppDatabase) {
        SaveAttendeesListThread(db, mAttendees).start()
    }
    fun saveAppointment(mAppointment: AppointmentItem, db: AppDatabase) {
        SaveAppointmentThread(db, mAppointment).start()
    }
    fun saveReminderAttendeesList(mAttendees: ArrayList<ReminderAttendees>, db: AppDatabase) {
        SaveReminderAttendeesListThread(db, mAttendees).start()
    }
    fun saveReminder(mReminder: ReminderItem, db: AppDatabase) {
        SaveReminderThread(db, mReminder).start()
    }
    fun getAppointment(id: String, db: AppDatabase) : AppointmentItem {
        // A default AppointmentItem comes back when the id is not found.
        val emptyAppointment = Ref.ObjectRef<AppointmentItem>()
        emptyAppointment.element = AppointmentItem()
        val thread = GetAppointmentThread(emptyAppointment, db, id)
        thread.start()
        thread.join()
        return emptyAppointment.element
    }
    fun getReminder(id: String, db: AppDatabase) : ReminderItem {
        // A default ReminderItem comes back when the id is not found.
        val emptyReminder = Ref.ObjectRef<ReminderItem>()
        emptyReminder.element = ReminderItem()
        val thread = GetReminderThread(emptyReminder, db, id)
        thread.start()
        thread.join()
        return emptyReminder.element
    }
    fun getComment(id: String, db: AppDatabase) : CommentItem {
        // A default CommentItem comes back when the id is not found.
        val emptyComment = Ref.ObjectRef<CommentItem>()
        emptyComment.element = CommentItem()
        val thread = GetCommentThread(emptyComment, db, id)
        thread.start()
        thread.join()
        return emptyComment.element
    }
    fun getAttendees(db: AppDatabase) : List<Attendees> {
        // Returns every stored attendee with no filter; an empty list when the worker stores
        // nothing.
        val emptyAttendeesList = Ref.ObjectRef<List<Attendees>>()
        emptyAttendeesList.element = ArrayList()
        val thread = GetAttendeesThread(emptyAttendeesList, db)
        thread.start()
        thread.join()
        return emptyAttendeesList.element
    }
    fun getReminderAttendees(db: AppDatabase) : List<ReminderAttendees> {
        // Same holder pattern for reminder attendees across all reminders.
        val emptyAttendeesList = Ref.ObjectRef<List<ReminderAttendees>>()
        emptyAttendeesList.element = ArrayList()
        val thread = GetReminderAttendeesThread(emptyAttendeesList, db)
        thread.start()
        thread.join()
        return emptyAttendeesList.element
    }
    /**
     * Patches a reminder by id; the nullable body passes through unchanged.
     */
    fun patchReminder(reminderId : String, reminder : RequestBody?, callback: Callback<ApiReminderItem?>) {
        MayaNewRetrofitInstance.getRetrofitInstance().create(ContactService::class.java).patchReminder(reminderId, reminder).enqueue(callback)
    }
    /**
     * Same endpoint shape as postReport but as a patch keyed by appointment id.
     */
    fun patchReport(appointmentId : String, finalReport: RequestBody?, callback: Callback<ResponseBody?>) {
        MayaNewRetrofitInstance.getRetrofitInstance().create(ContactService::class.java).patchReport(appointmentId,finalReport).enqueue(callback)
    }

    fun deleteContactNumbers(contact_id: Int, db: AppDatabase) {
        // Joined so that savePhoneNumber calls made afterwards run only once the old numbers are
        // deleted; without the join a new number could be removed by a late delete.
        val thread = DeleteContactNumbersThread(db, contact_id)
        thread.start()
        thread.join()
    }
    fun savePhoneNumber(phoneNumber: PhoneNumber, db: AppDatabase) {
        // Joined, so each number is stored before the next call starts.
        val thread = SavePhoneNumberThread(db, phoneNumber)
        thread.start()
        thread.join()
    }

    fun saveContactRequirementList(
        mRelations: List<ContactNeed>,
        db: AppDatabase
    ) {
        // Fire-and-forget write of the contact-requirement links.
        SaveContactRequirementListThread(db, mRelations).start()
    }

    fun saveDepartmentList(mDepartments: ArrayList<Department>, db: AppDatabase) {
        // Fire-and-forget write of departments; getLocalDepartments right after may miss them.
        SaveDepartmentListThread(db, mDepartments).start()
    }
    fun dropTable(mContext: Context) {
        // Takes a Context rather than a database, so the worker manages its own access; joined so
        // the caller continues only once it ends.
        val thread = DropTableThread(mContext)
        thread.start()
        thread.join()
    }
    fun updateContactId( contactService: ContactService,
                         contactId: String, finalContact: RequestBody?, callback: Callback<ApiContact?>
    ) {
        // Uses the supplied service, as postAppointment does, rather than building one.
        contactService.updateContact(contactId, finalContact).enqueue(callback)
    }

    fun SaveExpertises(
        localExpertises: ArrayList<Expertises>, db: AppDatabase
    ) {
        // Fire-and-forget save of expertises.
        SaveExpertisesThread(db, localExpertises).start()
    }

    fun LoadFunctions(page: Int, nbMaxServerItem: Int, callback: Callback<ArrayList<ApiFunctions>>) {
        // Paged fetch of functions; results reach the callback asynchronously.
        MayaNewRetrofitInstance.getRetrofitInstance().create(ContactService::class.java).getFunction(page, nbMaxServerItem).enqueue(callback)
    }

    fun SaveFunctions(
        localFunctions: ArrayList<Functions>,
        db: AppDatabase
    ) {
        // Fire-and-forget save of functions.
        SaveFunctionsThread(db, localFunctions).start()
    }

    fun getLocalExpertiseListById(
        expertiseIdList: java.util.ArrayList<String>,
        db: AppDatabase
    ):ArrayList<Expertises> {
        // The worker adds matches into this list, which is returned after join; it stays empty if
        // no ids match.
        val result : ArrayList<Expertises> = ArrayList<Expertises>()
        val thread = GetLocalExpertiseListByIdThread(expertiseIdList, result,db)
        thread.start()
        thread.join()
        return result
    }

    fun getLocalFunctionListById(
        functionIdList: java.util.ArrayList<String>,
        db: AppDatabase
    ) : ArrayList<Functions> {
        // Filled by the worker thread; reading it is valid only after the join below.
        val result : ArrayList<Functions> = ArrayList()
        val thread = GetLocalFunctionListByIdThread(functionIdList, result,db)
        thread.start()
        thread.join()
        // Logs the filled list after the join, so the log shows the final contents.
        Log.wtf("functions ", result.toString())
        return result
    }

}

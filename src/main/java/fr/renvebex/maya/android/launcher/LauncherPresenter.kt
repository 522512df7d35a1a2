/*
 * Downloads reference data from the server one page at a time through Repository callbacks,
 * translates each API item into its local type and saves every page to the database as it arrives.
 * updateData starts four chains at once. Groups hand off to companies, then agencies, then
 * addresses, then departments, while functions, expertises and users each page on their own. Every
 * chain asks for the next page only while a page comes back full, and all of them share db, which
 * getDbInstance must set first. The company step also gathers every page so it can compare the
 * whole remote list with the companies stored before the sync, and on a difference it drops the
 * tables and restarts from groups.
 */
package fr.renvebex.maya.android.launcher

import android.util.Log

import fr.renvebex.maya.android.apiData.ApiAgency
import fr.renvebex.maya.android.apiData.ApiUser
import fr.renvebex.maya.android.apiData.contact.ApiAddress
import fr.renvebex.maya.android.apiData.contact.ApiDepartment
import fr.renvebex.maya.android.apiData.customer.ApiCompany
import fr.renvebex.maya.android.apiData.customer.ApiGroup
import fr.renvebex.maya.android.apiData.need.ApiExpertises
import fr.renvebex.maya.android.apiData.need.ApiFunctions
import fr.renvebex.maya.android.data.Agency
import fr.renvebex.maya.android.data.Repository
import fr.renvebex.maya.android.data.User
import fr.renvebex.maya.android.data.contact.Address
import fr.renvebex.maya.android.data.contact.Department
import fr.renvebex.maya.android.data.customer.Company
import fr.renvebex.maya.android.data.customer.Group
import fr.renvebex.maya.android.data.need.Expertises
import fr.renvebex.maya.android.data.need.Functions
import fr.renvebex.maya.android.database.AppDatabase
import fr.renvebex.maya.android.utils.isConnected

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * launcherView is used only as the Android context for connectivity checks, opening the database
 * and dropping tables; nothing here updates the screen.
 */
class LauncherPresenter(private val launcherView: LauncherActivity)
    : LauncherContract.UserActionsListener {

    /**
     * Set by getDbInstance; reading it earlier, from a save callback or from closeCurrentDB,
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var db:AppDatabase
    /**
     * Repository is referenced as an object, so every call here goes through the same shared
     * instance.
     */
    private val repository = Repository
    private val tag = LauncherPresenter::class.java.simpleName
    /**
     * Page size sent with every request and also the test for more data: 250 users arrive as pages
     * of 100, 100 and 50, and the short page ends the chain, while exactly 200 needs a third,
     * empty page to stop.
     */
    var nbMaxServerItem = 100
    /**
     * In this class only the company callback writes it, and it clears the flag before restarting,
     * so it is false whenever no company callback is running.
     */
    var isPerimeterChange = false
    // The local companies as they stood before this sync's first page, and the pages received.
    private var localCompanies: List<Company>? = null
    /**
     * Cleared when page 1 starts, so by the last page it holds exactly the companies received
     * during this sync.
     */
    private val remoteCompanies = ArrayList<Company>()

    /**
     * Needs getDbInstance to have run, because it passes the lateinit db.
     */
    fun closeCurrentDB(){
        repository.closeCurrentDb(db)
    }

    /**
     * Unlike most steps it launches no coroutine, so the connectivity check runs on the caller's
     * thread. When offline nothing is requested and the chain ends quietly.
     */
    private fun loadUserPage(page: Int) {
        if (isConnected(launcherView)) {
            repository.loadUser(1, page, nbMaxServerItem, object : Callback<ArrayList<ApiUser>> {

                override fun onResponse(
                    call: Call<ArrayList<ApiUser>>?,
                    response: Response<ArrayList<ApiUser>>?
                ) {
                    if (response != null) {
                        // A null response ends the chain without saving, and so does an
                        // unsuccessful status, where only a 404 gets its own log message.
                        if (response.isSuccessful) {
                            Log.wtf(tag, "User list retrieved with success!")
                            // Throws a NullPointerException if a successful response has no body,
                            // and in that case nothing from the page is saved.
                            var apiUsers = response.body()!!
                            val users = ArrayList<User>()
                            for (apiUser in apiUsers) {
                                users.add(apiUser.translate())
                            }
                            // Pages are saved one by one, so if a later page fails, the earlier
                            // pages stay stored.
                            repository.saveUserList(users, db)
                            // a full page means more items may remain on the server
                            if (apiUsers.size == nbMaxServerItem) {
                                loadUserPage(page + 1)
                            }
                        } else {
                            if(response.code() == 404) {
                                Log.wtf(tag, "resource not found")
                            }
                            else
                                Log.wtf("fail", "load user fail ${response.code()}")
                        }
                    }
                }

                // Network errors are only logged, with no retry, so the user chain stops at this
                // page.
                override fun onFailure(call: Call<ArrayList<ApiUser>>?, t: Throwable?) {
                    Log.wtf(tag, "User retrieval error: " + t?.message)
                }
            })
        }
    }



    /**
     * Must run before updateData or any load, since every save and closeCurrentDB use the db it
     * sets.
     */
    fun getDbInstance(){
        db = repository.getDbInstance(launcherView)
    }

    /**
     * Always starts from page 1, and later pages follow from the callback.
     */
    override fun loadUser() {
        loadUserPage(1)
    }

    /**
     * Reached from loadAgency after the last agency page, and after its own last page it starts
     * departments from page 1.
     */
    override fun loadAddress(page:Int) {
        // Each page runs in a new GlobalScope coroutine that is not tied to the activity, so
        // paging goes on even after the launcher is finished.
        GlobalScope.launch {
            if (isConnected(launcherView)) {
                repository.loadAddress(page, nbMaxServerItem,
                    object : Callback<ArrayList<ApiAddress>> {
                        override fun onResponse(
                            call: Call<ArrayList<ApiAddress>>?,
                            response: Response<ArrayList<ApiAddress>>?
                        ) {
                            if (response != null) {
                                if (response.isSuccessful) {
                                    Log.wtf(tag, "address list retrieved with success!")
                                    var apiItems = response.body()!!
                                    var items = ArrayList<Address>()
                                    for (apiAddress in apiItems) {
                                        items.add(apiAddress.translate())
                                    }
                                    repository.saveAddressList(items, db)
                                    // A short page, even an empty one, moves on to departments. A
                                    // null, unsuccessful or failed response stops both addresses
                                    // and departments.
                                    if (apiItems.size == nbMaxServerItem) {
                                        loadAddress(page + 1)
                                    } else {
                                        loadDepartment(1)
                                    }
                                }
                            }
                        }

                        // Only logs, so departments are never requested in this run.
                        override fun onFailure(
                            call: Call<ArrayList<ApiAddress>>?,
                            t: Throwable?
                        ) {
                            Log.wtf(tag, "address retrieval error: " + t?.message)
                        }
                    })
            }
        }
    }

    /**
     * Reached only from loadCompany, after the last company page and only when the perimeter is
     * unchanged.
     */
    override fun loadAgency(page:Int) {
        GlobalScope.launch {
            if (isConnected(launcherView)) {
                repository.loadAgency(page, nbMaxServerItem,
                    object : Callback<ArrayList<ApiAgency>> {
                        override fun onResponse(
                            call: Call<ArrayList<ApiAgency>>?,
                            response: Response<ArrayList<ApiAgency>>?
                        ) {
                            if (response != null) {
                                if (response.isSuccessful) {
                                    Log.wtf(tag, "Agency list retrieved with success!")
                                    var apiItems = response.body()!!
                                    var items = ArrayList<Agency>()
                                    for (apiAgency in apiItems) {
                                        items.add(apiAgency.translate())
                                    }
                                    repository.saveAgencyList(items, db)
                                    if (apiItems.size == nbMaxServerItem) {
                                        loadAgency(page + 1)
                                    } else {
                                        // Addresses start only once every agency page has been
                                        // saved.
                                        loadAddress(1)
                                    }
                                }
                            }
                        }

                        override fun onFailure(
                            call: Call<ArrayList<ApiAgency>>?,
                            t: Throwable?
                        ) {
                            Log.wtf(tag, "Agency retrieval error: " + t?.message)
                        }
                    })
            }
        }
    }

    /**
     * Pages through companies like the other steps, but it also collects every page so the last
     * one can compare the full remote list with the local one. The result decides between saving
     * and moving on, or dropping everything and restarting.
     */
    override fun loadCompany(page:Int) {

        GlobalScope.launch {
            // The local company list is read on the first page, before this sync saves any. The
            // comparison below waits for the last page and uses every page received.
            if (page == 1) {
                // Runs again after a restart, because loadGroup leads back here with page 1, so
                // the list is re-read after the tables were dropped.
                localCompanies = repository.getLocalCompany(db)
                remoteCompanies.clear()
            }

            // The page-1 setup above runs before this check, so an offline start still resets
            // remoteCompanies and re-reads the local list.
            if (isConnected(launcherView)) {
                repository.loadCompany(
                    page,
                    nbMaxServerItem,
                    object : Callback<ArrayList<ApiCompany>> {
                        override fun onResponse(
                            call: Call<ArrayList<ApiCompany>>?,
                            response: Response<ArrayList<ApiCompany>>?
                        ) {
                            // A null or unsuccessful response adds nothing to remoteCompanies and
                            // ends the chain, so agencies, addresses and departments are not
                            // loaded.
                            if (response != null) {
                                if (response.isSuccessful) {
                                    Log.wtf(tag, "company list retrieved with success!")
                                    var apiItems = response.body()!!
                                    var items = ArrayList<Company>()
                                    for (apiCompany in apiItems) {
                                        items.add(apiCompany.translate())
                                    }
                                    // the group id is the last path segment of the group reference
                                    for (company in items) {
                                        // A reference ending in "/12" gives 12, a null group gives
                                        // null through the safe calls, and a blank one takes the
                                        // else branch. With no "/" the whole string is parsed, and
                                        // a segment that is not a number makes toInt throw
                                        // NumberFormatException.
                                        if (company.group == null || !company.group!!.isBlank()) {
                                            company.groupId =
                                                company.group?.substringAfterLast("/")?.toInt()
                                        } else {
                                            company.groupId = null
                                        }
                                    }

                                    // Comparing with the local companies decides whether the
                                    // perimeter changed, once the last page is in. With no local
                                    // companies, as on a first sync, this never counts as a
                                    // change, so the page is saved as usual.
                                    remoteCompanies.addAll(items)
                                    // Because of the &&, hasCompanyChanged runs only on a short
                                    // page. With 250 remote companies, pages 1 and 2 return 100
                                    // each and skip it, and page 3 returns 50, so all 250 are
                                    // compared. ArrayList(localCompanies) hands the method its own
                                    // copy.
                                    isPerimeterChange = apiItems.size != nbMaxServerItem && hasCompanyChanged(
                                        ArrayList(localCompanies),
                                        remoteCompanies
                                    )

                                    // On a change, the flag is cleared and the tables are dropped,
                                    // with the pages saved before. The chain then starts again from
                                    // page 1 of groups, which leads back to loadCompany(1). The
                                    // items of this page are not saved in this branch.
                                    if (isPerimeterChange) {
                                        // Cleared at once so the flag does not stay true while the
                                        // restarted chain runs.
                                        isPerimeterChange = false
                                        Log.wtf("perimeter", "change")
                                        // Runs before loadGroup(1), so the restart saves into
                                        // tables that no longer hold the pages of the aborted run.
                                        repository.dropTable(launcherView)
                                        loadGroup(1)
                                    } else {
                                        // Every non-final page takes this branch, since the
                                        // comparison cannot be true until the last page.
                                        repository.saveCompanyList(items, db)

                                        if (apiItems.size == nbMaxServerItem) {
                                            loadCompany(page + 1)
                                        } else {
                                            // Agencies start only after the last company page is
                                            // saved with no restart.
                                            loadAgency(1)
                                        }
                                    }
                                }
                            }
                        }

                        override fun onFailure(
                            call: Call<ArrayList<ApiCompany>>?,
                            t: Throwable?
                        ) {
                            Log.wtf(tag, "company retrieval error: " + t?.message)
                        }
                    })
            }
        }
    }

    /**
     * Last link of the chained sync: after its final page nothing else is started.
     */
    override fun loadDepartment(page:Int) {
        GlobalScope.launch {
            if (isConnected(launcherView)) {
                repository.loadDepartment(page, nbMaxServerItem,
                    object : Callback<ArrayList<ApiDepartment>> {
                        override fun onResponse(
                            call: Call<ArrayList<ApiDepartment>>?,
                            response: Response<ArrayList<ApiDepartment>>?
                        ) {
                            if (response != null) {
                                if (response.isSuccessful) {
                                    Log.wtf(tag, "Agency list retrieved with success!")
                                    var apiItems = response.body()!!
                                    var items = ArrayList<Department>()
                                    for (apiDepartment in apiItems) {
                                        items.add(apiDepartment.translate())
                                    }
                                    repository.saveDepartmentList(items, db)
                                    // This compares the translated list, which has the same size
                                    // as apiItems because each API item gives one Department.
                                    if (items.size == nbMaxServerItem) {
                                        loadDepartment(page+1)
                                    }
                                }
                            }
                        }

                        override fun onFailure(
                            call: Call<ArrayList<ApiDepartment>>?,
                            t: Throwable?
                        ) {
                            Log.wtf(tag, "Agency retrieval error: " + t?.message)
                        }
                    })
            }
        }
    }


    /**
     * First link of the chain. It runs without a coroutine, and after its last page it starts
     * companies from page 1. A restart from loadCompany also comes back through here.
     */
    override fun loadGroup(page:Int) {
        if(isConnected(launcherView)) {
            repository.loadGroup(page, nbMaxServerItem, object : Callback<ArrayList<ApiGroup>> {
                override fun onResponse(call: Call<ArrayList<ApiGroup>>?, response: Response<ArrayList<ApiGroup>>?) {
                    if (response != null) {
                        if (response.isSuccessful) {
                            Log.wtf(tag, "group list retrieved with success!")
                            val groups = ArrayList<Group>()
                            var apiItems = response.body()!!
                            for (group in apiItems) {
                                groups.add(group.translate())
                            }
                            // Logs the raw API items of every page, not just a count.
                            Log.wtf("groups", apiItems.toString())
                            repository.saveGroupList(groups, db)
                            // Companies begin only after every group page is saved, which gives
                            // the companies' groupId values their groups in the database.
                            if(apiItems.size == nbMaxServerItem) loadGroup(page+1)
                            else loadCompany(1)
                        }
                    }
                }

                // A failed group request ends the whole chain, so companies, agencies, addresses
                // and departments are not loaded in this run.
                override fun onFailure(call: Call<ArrayList<ApiGroup>>?, t: Throwable?) {
                    Log.wtf(tag, "group retrieval error: " + t?.message)
                }

            })
        }
    }

    /**
     * Groups start the chained sync: groups, then companies, then agencies, then addresses, then
     * departments. Functions, expertises and users page on their own at the same time.
     */
    fun updateData(){
        loadGroup(1)
        loadFunctions(1)
        loadExpertises(1)
        loadUser()
    }

    /**
     * A null or empty local list always counts as unchanged. If the sizes differ it counts as
     * changed. With equal sizes it counts as changed only when some remote company has no equal in
     * the local list under Company's equals, and order does not matter. For example, 3 local and 4
     * remote gives true, while the same 3 companies in another order gives false.
     */
    private fun hasCompanyChanged(localCompanies: ArrayList<Company>?, remoteCompanies: ArrayList<Company>): Boolean {
        if(localCompanies.isNullOrEmpty()) {
            Log.wtf("compareCompanies", "localCompanies null or empty")
            return false
        }
        if(localCompanies.size != remoteCompanies.size){
            Log.wtf("compareCompanies", "localCompanies not same size")
            return true
        }
        if(!localCompanies.containsAll(remoteCompanies)) {
            Log.wtf("compareCompanies", "localCompanies not same")
            return true
        }
        Log.wtf("compareCompanies", "localCompanies not change")
        return false
    }

    /**
     * Runs apart from the chained sync, and stops at the first short, null, unsuccessful or failed
     * page.
     */
    private fun loadFunctions(page:Int){
        GlobalScope.launch {
            if(isConnected(launcherView)) {
                repository.LoadFunctions(page, nbMaxServerItem,
                    object : Callback<ArrayList<ApiFunctions>> {
                        override fun onResponse(
                            call: Call<ArrayList<ApiFunctions>>?,
                            response: Response<ArrayList<ApiFunctions>>?
                        ) {
                            if (response != null) {
                                if (response.isSuccessful) {
                                    Log.wtf(tag, "Function list retrieved with success!")
                                    var apiItems = response.body()!!
                                    var functions = ArrayList<Functions>()
                                    for (function in apiItems) {
                                        functions.add(function.translate())
                                    }
                                    // Each page is saved before the next is requested, so pages
                                    // are stored in order.
                                    repository.SaveFunctions(functions, db)
                                    if(apiItems.size == nbMaxServerItem) loadFunctions(page+1)
                                }
                            }
                        }

                        override fun onFailure(
                            call: Call<ArrayList<ApiFunctions>>?,
                            t: Throwable?
                        ) {
                            Log.wtf(tag, "Function retrieval error: " + t?.message)
                        }

                    })
            }
        }
    }

    /**
     * Independent like loadFunctions, with the same paging rule and the same stopping cases.
     */
    private fun loadExpertises(page: Int){
        GlobalScope.launch {
            if(isConnected(launcherView)) {
                repository.LoadExpertises(page, nbMaxServerItem,
                    object : Callback<ArrayList<ApiExpertises>> {
                        override fun onResponse(
                            call: Call<ArrayList<ApiExpertises>>?,
                            response: Response<ArrayList<ApiExpertises>>?
                        ) {
                            if (response != null) {
                                if (response.isSuccessful) {
                                    var apiItems = response.body()!!
                                    var expertises = ArrayList<Expertises>()
                                    for (expertise in apiItems) {
                                        expertises.add(expertise.translate())
                                    }
                                    repository.SaveExpertises(expertises, db)
                                    // A full page of nbMaxServerItem asks for page+1. Anything
                                    // shorter, including an empty page, ends the chain.
                                    if(apiItems.size == nbMaxServerItem) loadExpertises(page+1)
                                }
                            }
                        }

                        // Only logs, so the expertise chain ends while the other chains keep
                        // running.
                        override fun onFailure(
                            call: Call<ArrayList<ApiExpertises>>?,
                            t: Throwable?
                        ) {
                            Log.wtf(tag, "Expertise retrieval error: " + t?.message)
                        }

                    })
            }
        }
    }



}

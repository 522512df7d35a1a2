/*
 * Runs login and the first data sync. login posts the credentials as JSON; onLoginSuccess stores
 * the returned tokens and starts paging groups. The last group page starts paging companies, and
 * the last company page either drops the tables and restarts from groups when the stored company
 * set differs, or calls loadData. Each loader asks Repository for one page of nbMaxServerItem
 * items, translates the API objects, saves them to db and requests the next page whenever the page
 * came back full. getDbInstance must run before any loader, since every save reads db, and a
 * failed page call is only logged, which ends that chain.
 */
package fr.renvebex.maya.android.login

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.util.Log

import fr.renvebex.maya.android.MayaApp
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
import fr.renvebex.maya.android.data.login.NewLogin
import fr.renvebex.maya.android.data.need.Expertises
import fr.renvebex.maya.android.data.need.Functions
import fr.renvebex.maya.android.database.AppDatabase
import fr.renvebex.maya.android.network.MayaNewRetrofitInstance
import fr.renvebex.maya.android.network.service.LoginService
import fr.renvebex.maya.android.utils.isConnected

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// The base URL in use before the test account's login, if one happened in this process.
private var urlBeforeTestAccount: String? = null

/**
 * Its fields are shared by every callback of a sync; localCompanies and remoteCompanies span all
 * pages of one company pass, so two overlapping company passes would mix their pages.
 */
class LoginPresenter(val loginView: LoginActivity) : LoginContract.UserActionsListener {
    private val tag = LoginPresenter::class.java.simpleName
    private val repository = Repository
    /**
     * Sent as the page size and used as the full-page test: with 100, a page of 100 items requests
     * the next page, while a page of 37 is taken as the last one.
     */
    var nbMaxServerItem = 100
    /**
     * Recomputed on every company page and set back to false as soon as a change is acted on.
     */
    var isPerimeterChange = false
    // The local companies as they stood before this sync's first page, and the pages received.
    private var localCompanies: List<Company>? = null
    private val remoteCompanies = ArrayList<Company>()
    /**
     * Set by getDbInstance; reading it before that call throws
     * UninitializedPropertyAccessException, which is the case for every loader's save step.
     */
    lateinit var db : AppDatabase

    /**
     * Pages through expertises in a coroutine, skipping the call when offline; nothing follows the
     * last page, so this chain ends on its own.
     */
    private fun loadExpertises(page: Int) {
        GlobalScope.launch {
            if (isConnected(loginView)) {
                var items: ArrayList<ApiExpertises>? = null
                val list = ArrayList<Expertises>()
                val callback = object : Callback<ArrayList<ApiExpertises>> {
                    override fun onFailure(call: Call<ArrayList<ApiExpertises>>?, t: Throwable?) {
                        Log.wtf(tag, "Expertise retrieval error: " + t?.message)
                    }

                    override fun onResponse(call: Call<ArrayList<ApiExpertises>>?, response: Response<ArrayList<ApiExpertises>>?) {
                        if (response != null && response.isSuccessful) {
                            Log.wtf(tag, "Expertise list retrieved with success!")
                            items = response.body()
                            items!!.forEach { list.add(it.translate()) }
                            repository.SaveExpertises(list, db)
                            // A full page means the server may hold more items
                            if (items!!.size == nbMaxServerItem) {
                                loadExpertises(page + 1)
                            }
                        }
                    }
                }
                repository.LoadExpertises(page, nbMaxServerItem, callback)
            }
        }
    }
    /**
     * Hands the current db to Repository for closing; loaders that run afterwards still use the
     * same db reference.
     */
    fun closeCurrentDb(){
        repository.closeCurrentDb(db)
    }
    /**
     * Same paging loop as loadExpertises, for functions; the next page starts only after the
     * previous one is saved.
     */
    private fun loadFunctions(page: Int) {
        GlobalScope.launch {
            if (isConnected(loginView)) {
                var items: ArrayList<ApiFunctions>? = null
                val list = ArrayList<Functions>()
                val callback = object : Callback<ArrayList<ApiFunctions>> {
                    override fun onFailure(call: Call<ArrayList<ApiFunctions>>?, t: Throwable?) {
                        Log.wtf(tag, "Function retrieval error: " + t?.message)
                    }

                    override fun onResponse(call: Call<ArrayList<ApiFunctions>>?, response: Response<ArrayList<ApiFunctions>>?) {
                        if (response != null && response.isSuccessful) {
                            Log.wtf(tag, "Function list retrieved with success!")
                            items = response.body()
                            items!!.forEach { list.add(it.translate()) }
                            repository.SaveFunctions(list, db)
                            if (items!!.size == nbMaxServerItem) {
                                loadFunctions(page + 1)
                            }
                        }
                    }
                }
                repository.LoadFunctions(page, nbMaxServerItem, callback)
            }
        }
    }

    /**
     * Runs on the caller's thread, not in a coroutine; it is the only loader whose last page leads
     * to the home screen.
     */
    private fun loadUserPage(page: Int) {
        if (isConnected(loginView)) {
        var items: ArrayList<ApiUser>? = null
        val list = ArrayList<User>()

        val callback = object : Callback<ArrayList<ApiUser>> {
            override fun onFailure(call: Call<ArrayList<ApiUser>>?, t: Throwable?) {
                Log.wtf(tag, "User retrieval error: " + t?.message)
            }

            override fun onResponse(
                call: Call<ArrayList<ApiUser>>?,
                response: Response<ArrayList<ApiUser>>?
            ) {
                if (response != null) {
                    if (response.isSuccessful) {
                        Log.wtf(tag, "User list retrieved with success!")
                        items = response.body()
                        items!!.forEach { list.add(it.translate()) }
                        repository.saveUserList(list, db)
                        if (items!!.size == nbMaxServerItem) {
                            loadUserPage(page + 1)
                        } else {
                            // Navigation waits only for the user pages, so the other loaders
                            // started by loadData may still be running.
                            loginView.navigateToHome()
                        }
                    }
                    else if (response.code() == 404){
                        Log.wtf(tag, "resource not found")
                    }
                    else{
                        Log.wtf("fail", "load user fail ${response.code()}")
                    }
                }
            }

        }
            repository.loadUser(1, page, nbMaxServerItem, callback)
        }
    }
    /**
     * Must be called before login succeeds, because every loader's callback saves through db.
     */
    fun getDbInstance(){
        db = repository.getDbInstance(loginView)
    }
    /**
     * Pages through addresses; after the last page it starts departments, so departments are never
     * loaded before every address page has been saved.
     */
    override fun loadAddress(page: Int) {
        GlobalScope.launch {
            if (isConnected(loginView)) {
                var items: ArrayList<ApiAddress>? = null
                val list = ArrayList<Address>()
                val callback = object : Callback<ArrayList<ApiAddress>> {
                    override fun onFailure(call: Call<ArrayList<ApiAddress>>?, t: Throwable?) {
                        Log.wtf(tag, "address retrieval error: " + t?.message)
                    }

                    override fun onResponse(call: Call<ArrayList<ApiAddress>>?, response: Response<ArrayList<ApiAddress>>?) {
                        if (response != null && response.isSuccessful) {
                            Log.wtf(tag, "address list retrieved with success!")
                            items = response.body()
                            items!!.forEach { list.add(it.translate()) }
                            repository.saveAddressList(list, db)
                            if (items!!.size == nbMaxServerItem) {
                                loadAddress(page + 1)
                            }
                            else{
                                loadDepartment(1)
                            }
                        }
                    }
                }
                repository.loadAddress(page, nbMaxServerItem, callback)
            }
        }
    }

    /**
     * Pages through agencies on its own; nothing waits for its last page.
     */
    override fun loadAgency(page: Int) {
        GlobalScope.launch {
            if (isConnected(loginView)) {
                var items: ArrayList<ApiAgency>? = null
                val list = ArrayList<Agency>()
                val callback = object : Callback<ArrayList<ApiAgency>> {
                    override fun onFailure(call: Call<ArrayList<ApiAgency>>?, t: Throwable?) {
                        Log.wtf(tag, "Agency retrieval error: " + t?.message)
                    }

                    override fun onResponse(call: Call<ArrayList<ApiAgency>>?, response: Response<ArrayList<ApiAgency>>?) {
                        if (response != null && response.isSuccessful) {
                            Log.wtf(tag, "Agency list retrieved with success!")
                            items = response.body()
                            items!!.forEach { list.add(it.translate()) }
                            repository.saveAgencyList(list, db)
                            if (items!!.size == nbMaxServerItem) {
                                loadAgency(page + 1)
                            }
                        }
                    }
                }
                repository.loadAgency(page, nbMaxServerItem, callback)
            }
        }
    }

    /**
     * One page of the company pass; page 1 resets the pass state, and later pages add to it.
     */
    override fun loadCompany(page: Int) {
        GlobalScope.launch{
            if (page == 1) {
                // The snapshot is taken before page 1 is saved, because saveCompanyList on the
                // pages of this pass would otherwise change what the remote set is compared
                // against.
                localCompanies = repository.getLocalCompany(db)
                remoteCompanies.clear()
            }
            if (isConnected(loginView)) {
                var items: ArrayList<ApiCompany>? = null
                val list = ArrayList<Company>()
                val callback = object : Callback<ArrayList<ApiCompany>> {
                    override fun onFailure(call: Call<ArrayList<ApiCompany>>?, t: Throwable?) {
                        Log.wtf(tag, "company retrieval error: " + t?.message)
                    }

                    override fun onResponse(
                        call: Call<ArrayList<ApiCompany>>?,
                        response: Response<ArrayList<ApiCompany>>?
                    ) {
                        if (response != null && response.isSuccessful) {
                            Log.wtf(tag, "company list retrieved with success!")
                            items = response.body()
                            items!!.forEach { list.add(it.translate()) }
                            list.forEach {
                                val group = it.group
                                // A null or blank group leaves groupId null; a path such as
                                // "/groups/12" gives 12, and a last segment that is not a number
                                // throws NumberFormatException inside this callback.
                                if (group == null || group.isBlank()){
                                    it.groupId = null
                                }
                                else{
                                    // The group id is the last segment of the group path
                                    it.groupId = group.substringAfterLast("/").toInt()
                                }
                            }
                            // Once the last page is in, every page received is compared with the
                            // companies stored before this sync's first page.
                            remoteCompanies.addAll(list)
                            // The comparison only runs on the last page, through short-circuiting;
                            // with pages of 100 and 40 items, all 140 accumulated companies are
                            // compared with the snapshot.
                            isPerimeterChange = items!!.size != nbMaxServerItem && compareCompanies(ArrayList(localCompanies), remoteCompanies)
                            if (isPerimeterChange) {
                                // The company perimeter changed: drop local tables and reload from groups
                                isPerimeterChange = false
                                Log.wtf("perimeter", "change")
                                // loadGroup(1) reloads the groups, and its last page calls
                                // loadCompany(1) again, which takes a new snapshot; the companies
                                // of this last page are not saved first.
                                repository.dropTable(loginView)
                                loadGroup(1)
                            }
                            else {
                                // Earlier pages were saved before the comparison could be made,
                                // since a full page never triggers it.
                                repository.saveCompanyList(list, db)
                                if (items!!.size == nbMaxServerItem) {
                                    loadCompany(page + 1)
                                } else {
                                    // Other data is loaded only after every company page has been
                                    // saved without a perimeter change.
                                    loadData()
                                }
                            }
                        }
                    }
                }
                repository.loadCompany(page, nbMaxServerItem, callback)
            }
        }
    }

    /**
     * Returns true when the company set differs. A null or empty local list counts as no change,
     * so a first sync on an empty store goes straight on.
     */
    private fun compareCompanies(
        localCompanies: ArrayList<Company>?,
        remoteCompanies: ArrayList<Company>
    ): Boolean{
        if (localCompanies.isNullOrEmpty()) {
            Log.wtf("compareCompanies", "localCompanies null or empty")
            return false
        }
        if (localCompanies.size != remoteCompanies.size) {
            Log.wtf("compareCompanies", "localCompanies not same size")
            return true
        }
        // At equal sizes, containment decides, for example 3 local and 3 remote companies; the
        // check depends on how Company defines equality.
        if (!localCompanies.containsAll(remoteCompanies)) {
            Log.wtf("compareCompanies", "localCompanies not same")
            return true
        }
        Log.wtf("compareCompanies", "localCompanies not change")
        return false
    }

    /**
     * Started by the last address page. It tests list.size, which always equals the page size,
     * because each item translates to exactly one department.
     */
    override fun loadDepartment(page: Int) {
        GlobalScope.launch {
            if (isConnected(loginView)) {
                var items: ArrayList<ApiDepartment>? = null
                val list = ArrayList<Department>()
                val callback = object : Callback<ArrayList<ApiDepartment>> {
                    override fun onFailure(call: Call<ArrayList<ApiDepartment>>?, t: Throwable?) {
                        Log.wtf(tag, "Agency retrieval error: " + t?.message)
                    }

                    override fun onResponse(
                        call: Call<ArrayList<ApiDepartment>>?,
                        response: Response<ArrayList<ApiDepartment>>?
                    ) {
                        if (response != null && response.isSuccessful) {
                            Log.wtf(tag, "Agency list retrieved with success!")
                            items = response.body()
                            items!!.forEach { list.add(it.translate()) }
                            repository.saveDepartmentList(list, db)
                            if (list.size == nbMaxServerItem) {
                                loadDepartment(page + 1)
                            }
                        }
                    }
                }
                repository.loadDepartment(page, nbMaxServerItem, callback)
            }
        }

    }

    /**
     * Starts the chain after login and after a perimeter change. It runs on the caller's thread
     * and saves each group page before the next page or the company pass begins.
     */
    override fun loadGroup(page: Int) {
        if (isConnected(loginView)) {
            var items: ArrayList<ApiGroup>? = null
            val list = ArrayList<Group>()

            val callback = object : Callback<ArrayList<ApiGroup>> {
                override fun onFailure(call: Call<ArrayList<ApiGroup>>?, t: Throwable?) {
                    Log.wtf(tag, "group retrieval error: " + t?.message)
                }

                override fun onResponse(
                    call: Call<ArrayList<ApiGroup>>?,
                    response: Response<ArrayList<ApiGroup>>?
                ) {
                    if (response != null && response.isSuccessful) {
                        Log.wtf(tag, "group list retrieved with success!")
                        items = response.body()
                        items!!.forEach { list.add(it.translate()) }
                        Log.wtf("groups", "$items")
                        repository.saveGroupList(list, db)
                        if (items!!.size == nbMaxServerItem) {
                            loadGroup(page + 1)
                        }
                        else {
                            loadCompany(1)
                        }
                    }
                }
            }

            repository.loadGroup(page, nbMaxServerItem, callback)
        }
    }


    /**
     * Always starts the user pages from page 1.
     */
    override fun loadUser() {
        loadUserPage(1)
    }

override fun login(username: String, password: String) {
    // The base URL is changed before the service is created, so this login already uses it.
    // MayaNewRetrofitInstance is shared, so another user's later login puts back the URL used before.
    if (username == "test_account"){
        // Only the first URL seen is kept, so repeated test logins do not overwrite it with the
        // test URL.
        urlBeforeTestAccount = urlBeforeTestAccount ?: MayaNewRetrofitInstance.base_url
        MayaNewRetrofitInstance.base_url =  "https://pp-store.example"
    } else {
        // Nothing changes unless a test login happened earlier in this process.
        urlBeforeTestAccount?.let { MayaNewRetrofitInstance.base_url = it }
    }
    // The service is created after the URL choice, so the request goes to the base URL set above.
    val service = MayaNewRetrofitInstance.loginRetrofitInstance.create(LoginService::class.java)
    val jsonObject = JSONObject()
    jsonObject.put("username", username)
    jsonObject.put("password", password)
    val json = jsonObject.toString()
    // The credentials are sent as a JSON object with username and password fields, built with
    // JSONObject so that quotes in them are escaped.
    val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    service.jwtLogin(body).enqueue(object : Callback<NewLogin> {
        override fun onFailure(call: Call<NewLogin>, t: Throwable) {
            Log.wtf(tag, "login error : " + t.message)
            // A transport failure shows the network error, while a non-success HTTP response shows
            // the login error instead.
            loginView.displayNetworkError()
        }

        override fun onResponse(call: Call<NewLogin>, response: Response<NewLogin>) {
            if (response.isSuccessful) {
                onLoginSuccess(response)
            } else {
                loginView.displayLoginError()
            }
        }
    })
}
    /**
     * Stores the tokens and then starts the sync with the first group page. The stores happen
     * before loadGroup, so the later calls can read the stored token.
     */
    override fun onLoginSuccess(response: Response<NewLogin>) {
        val sp = loginView.getSharedPreferences("key_prefs", Context.MODE_PRIVATE)
        val defaultPrefs : SharedPreferences = PreferenceManager.getDefaultSharedPreferences(
            MayaApp.appContext)
        // A null body or token is passed on as null, which for SharedPreferences removes the key
        // rather than storing a value.
        defaultPrefs.edit().putString("tkn", response.body()?.token).apply()
        defaultPrefs.edit().putString("tknrfrh", response.body()?.refreshToken).apply()
        // The flag is only ever written as true here; an unchecked box leaves any earlier value in
        // place.
        if (loginView.isRememberMeChecked()) {
            sp.edit().putBoolean("is_remember_me", true).apply()
        }
        Log.wtf("onLoginSuccess", "loadGroup before")
        loadGroup(1)
        Log.wtf("onLoginSuccess", "loadGroup after")
    }

/**
 * Starts the five loaders one after another without waiting for any of them, so their pages finish
 * in any order. Only the address chain goes on to departments, and only the user chain leads to
 * the home screen.
 */
internal fun loadData(){
    Log.wtf("loadData", "load other")
    loadExpertises(1)
    loadFunctions(1)
    loadAgency(1)
    loadAddress(1)
    loadUser()
    Log.wtf("loadData", "end")
}
}

/*
 * Retrofit interface for contacts, customers, users, needs and related items; each method returns
 * an unexecuted Call that the caller must execute or enqueue. Paths that begin with "/" resolve
 * against the host root, so any path segment in the base URL is dropped. List endpoints mostly
 * page with page and maxResults, and the variants taking "after" reuse the same path with an added
 * date filter. Write bodies are raw RequestBody values, so callers serialize the JSON themselves.
 */
package fr.renvebex.maya.android.network.service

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
import fr.renvebex.maya.android.data.contact.AppointmentItem

import java.util.ArrayList

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ContactService {

    /**
     * Retrofit URL-encodes id before putting it into the path, so a value containing "/" cannot
     * reach another route.
     */
    @GET("/api/contact/{id}")
    fun getContactById(@Path("id") id: String): Call<ApiContact>

    // GET REQUESTS CONTACTS
    @GET("/api/contact")
    fun getContactList(
        @Query("page") page: Int,
        @Query("maxResults") maxResults: Int
    ): Call<ArrayList<ApiContact>>

    /**
     * The body is returned unparsed, so the caller must read and close the ResponseBody itself.
     */
    @GET("/api/contact/{id}/history")
    fun getContactRawHistoryList(
        @Path("id") contactId: String
    ): Call<ResponseBody>

    /**
     * The file comes back as a raw body and is not converted by Gson.
     */
    @GET("/api/contact/file/{id}")
    fun getReportFileById(
        @Path("id") reportFileId: String
    ): Call<ResponseBody>


    // PATCH REQUESTS CONTACTS
    @PATCH("/api/contact/{id}")
    fun updateContactDescription(
        @Path("id") id: String,
        @Body contact: RequestBody?
    ): Call<ApiContact>

    /**
     * updateContactDescription, this method and updateContact send the same PATCH to the same URL;
     * only the JSON the caller puts in the body decides which fields change.
     */
    @PATCH("/api/contact/{id}")
    fun updateContactDepartment(
        @Path("id") id: String,
        @Body contact: RequestBody?
    ): Call<ApiContact>

    @PATCH("/api/contact/{id}")
    fun updateContact(
        @Path("id") id: String,
        @Body contact: RequestBody?
    ): Call<ApiContact>

    // UPDATE
    @GET("/api/contact")
    fun getUpdateContactList(@Query("page") page: Int, @Query("maxResults") maxResults: Int, @Query("after") date: String): Call<ArrayList<ApiContact>>

    /**
     * No query is sent, so the server's default paging applies; the result is a plain List, not an
     * ArrayList.
     */
    @GET("/api/consultant")
    fun getMyConsultant(): Call<List<ApiConsultant>>

    /**
     * Returns the user for whichever token the HTTP client attaches to the request.
     */
    @GET("/api/user/me")
    fun getMe(): Call<ApiUser>

    /**
     * Queries are appended in declared order, so (1, 2, 50) gives
     * "?isActive=1&page=2&maxResults=50".
     */
    @GET("/api/user")
    fun getIsActiveUserList(
        @Query("isActive")
        isActive: Int,
        @Query("page")
        page: Int,
        @Query("maxResults")
        maxResults: Int
    ): Call<ArrayList<ApiUser>>

    /**
     * Same paging as getContactList: the caller asks for page 1, 2 and so on until a page comes
     * back shorter than maxResults or empty.
     */
    @GET("/api/address")
    fun getAddressList(
        @Query("page")
        page: Int,
        @Query("maxResults")
        maxResults: Int
    ): Call<ArrayList<ApiAddress>>

    @GET("/api/customer/group")
    fun getGroupList(
        @Query("page")
        page: Int,
        @Query("maxResults")
        maxResults: Int
    ): Call<ArrayList<ApiGroup>>

    @GET("/api/agency")
    fun getAgencyList(
        @Query("page")
        page: Int,
        @Query("maxResults")
        maxResults: Int
    ): Call<ArrayList<ApiAgency>>

    @GET("/api/customer/company")
    fun getCompanyList(
        @Query("page")
        page: Int,
        @Query("maxResults")
        maxResults: Int
    ): Call<ArrayList<ApiCompany>>

    @GET("/api/customer/department")
    fun getDepartmentList(
        @Query("page")
        page: Int,
        @Query("maxResults")
        maxResults: Int
    ): Call<ArrayList<ApiDepartment>>

    /**
     * Same path as getDepartmentList, but no page is sent, so only one batch of at most maxResults
     * departments for that company id comes back.
     */
    @GET("/api/customer/department")
    fun getDepartmentListFromCompany(
        @Query("company")
        company: Int,
        @Query("maxResults")
        maxResults: Int
    ): Call<ArrayList<ApiDepartment>>


    // DELETE REQUESTS CONTACTS
    @DELETE("/api/contact/appointment/{id}")
    fun deleteAppointment(
        @Path(value = "id") id: String
    ): Call<ResponseBody>

    // POST REQUEST
    @POST("/api/contact")
    fun postContact(@Body contact: RequestBody?): Call<ApiContact>

    @POST("/api/contact/comment")
    fun postComment(@Body comment: RequestBody?): Call<ApiCommentItem>

    /**
     * Edits an existing comment by id, whereas postComment creates one.
     */
    @PATCH("/api/contact/comment/{id}")
    fun patchComment(
        @Path("id") id: String,
        @Body comment: RequestBody?
    ): Call<ApiCommentItem>

    @POST("/api/contact/reminder")
    fun postReminder(@Body reminder: RequestBody?): Call<ApiReminderItem>

    /**
     * The reminder id goes in the path and the changed fields go in the body.
     */
    @PATCH("/api/contact/reminder/{id}")
    fun patchReminder(
        @Path("id") id: String,
        @Body reminder: RequestBody?
    ): Call<ApiReminderItem>

    @POST("/api/contact/appointment")
    fun postAppointment(@Body appointment: RequestBody?): Call<ApiAppointmentItem>

    /**
     * Unlike postAppointment, the reply is parsed straight into the app's AppointmentItem rather
     * than ApiAppointmentItem.
     */
    @PATCH("/api/contact/appointment/{id}")
    fun patchAppointment(
        @Path("id") id: String,
        @Body appointment: RequestBody?
    ): Call<AppointmentItem>

    /**
     * The report is attached to the appointment with this id; the reply stays unparsed.
     */
    @POST("/api/contact/appointment/{id}/report")
    fun postReport(
        @Path(value = "id") id: String,
        @Body report: RequestBody?
    ): Call<ResponseBody>

    @PATCH("/api/contact/appointment/{id}/report")
    fun patchReport(
        @Path(value = "id") id: String,
        @Body report: RequestBody?
    ): Call<ResponseBody>

    /**
     * openNeeds is sent as an Int flag, and no page is sent, so only one batch comes back.
     */
    @GET("/api/need")
    fun getRequirementList(
        @Query(value = "maxResults") maxResults: Int, @Query(value = "opened") openNeeds: Int
    ): Call<ArrayList<ApiRequirement>>

    @GET("/api/need")
    fun getUpdateRequirementList(@Query("maxResults") maxResults: Int, @Query("after") date: String): Call<ArrayList<ApiRequirement>>

    /**
     * Lists the candidates of the need whose id is given.
     */
    @GET("/api/need/candidate")
    fun getNeedCandidateList(
        @Query(value = "need") need: Int
    ): Call<ArrayList<ApiNeedCandidate>>

    @GET("/api/need/candidate")
    fun getUpdateNeedCandidateList(@Query(value = "need") need: Int, @Query("after") date: String): Call<ArrayList<ApiNeedCandidate>>

    /**
     * Only the fields in the body, such as a status, are changed on that candidate.
     */
    @PATCH("/api/need/candidate/{id}")
    fun patchNeedCandidate(@Path("id") id: String, @Body status: RequestBody?): Call<ApiNeedCandidate>

    @PATCH("/api/need/{id}")
    fun patchRequirement(@Path("id") id: String, @Body requirement: RequestBody?): Call<ApiRequirement>

    /**
     * Expertise and function lists use the same page and maxResults paging as contacts.
     */
    @GET("/api/expertise")
    fun getExpertise(@Query("page") page: Int, @Query("maxResults") maxResults: Int): Call<ArrayList<ApiExpertises>>

    @GET("/api/function")
    fun getFunction(@Query("page") page: Int, @Query("maxResults") maxResults: Int): Call<ArrayList<ApiFunctions>>
}

package fr.renvebex.maya.android.network.service

import fr.renvebex.maya.android.data.login.NewLogin

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Interface describing endpoints for requests to the server for user authentication.
 */
interface TokenService {

    /**
     * Asks the API to refresh the tokens.
     * @return A new tokens instance, parsed from the API response as JSON.
     */
    @POST("/api/token/refresh")
    @Headers("Content-Type: application/json")
    fun login(@Body body: RequestBody
    ): Call<NewLogin>
}

/*
 * Retrofit endpoints for signing in, each posting a JSON body the caller builds.
 */
package fr.renvebex.maya.android.network.service

import fr.renvebex.maya.android.data.login.Login
import fr.renvebex.maya.android.data.login.NewLogin

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface LoginService {

    @POST("/api/login_check")
    @Headers("Content-Type: application/json")
    fun jwtLogin(@Body body: RequestBody): Call<NewLogin>

    /**
     * Without a leading slash, this path resolves against the base URL's path, while jwtLogin's
     * path replaces it.
     */
    @POST("api-auth")
    @Headers("Content-Type: application/json")
    fun login(@Body body: RequestBody): Call<Login>
}

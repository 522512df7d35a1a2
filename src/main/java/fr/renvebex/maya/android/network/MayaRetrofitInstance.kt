package fr.renvebex.maya.android.network

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * API client to call Maya API from the application.
 */
object MayaRetrofitInstance {
    /**
     * Client instance Retrofit generates for requests to Maya API.
     */
    private val retrofitBuilder: Retrofit.Builder = Retrofit.Builder()
        .baseUrl("https://app-api.example")
        .addConverterFactory(
            GsonConverterFactory.create())

    /**
     * Built once with a fixed URL and the default client. It ignores
     * MayaNewRetrofitInstance.base_url and its interceptors.
     */
    private val retrofit: Retrofit = retrofitBuilder.build()
    fun getRetrofitInstance(): Retrofit {
        return retrofit
    }
}

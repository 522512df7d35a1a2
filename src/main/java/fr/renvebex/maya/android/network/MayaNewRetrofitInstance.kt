package fr.renvebex.maya.android.network

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Build

import androidx.core.content.ContextCompat

import fr.renvebex.maya.android.MayaApp
import fr.renvebex.maya.android.data.repository.TokenRepository
import fr.renvebex.maya.android.maintenance.MaintenanceActivity
import fr.renvebex.maya.android.utils.getDeviceName

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * API client to call Maya API from the application.
 */
object MayaNewRetrofitInstance {

    /**
     * URL prefix to send API requests to.
     */
    var base_url: String = "https://app-api.example"

    /**
     * The HTTP client interceptor for logging all requests and responses, in a debuggable build
     * only: the logged headers hold the user's token.
     */
    val logging = HttpLoggingInterceptor().setLevel(
        if (MayaApp.appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) HttpLoggingInterceptor.Level.BODY
        else HttpLoggingInterceptor.Level.NONE)

    /**
     * The HTTP client used to make requests to Maya API with some HTTP headers set by interceptors.
     */
    private val okHttpClient: OkHttpClient = OkHttpClient().newBuilder()

        // Add an interceptor to add by default the token to authenticate the user when making a request.
        .addInterceptor(TokenRepository.AccessTokenInterceptor())

        // Add an interceptor that sets the "Accept" header.
        .addInterceptor(object : Interceptor {
            // Automatically add at the end of a request the "Accept" header to get a JSON response.
            override fun intercept(chain: Interceptor.Chain): Response {
                // addHeader appends, so a request that already carries an Accept header sends both
                // values.
                val requestWithJSonAcceptHeader = chain.request().newBuilder()
                    // Add Accept header to get JSON responses by default.
                    .addHeader("Accept", "application/json")
                    .build()
                return chain.proceed(requestWithJSonAcceptHeader)
            }
        })

        // Add the logging interceptor.
        .addInterceptor(logging)

        // Add an interceptor that redirects to maintenance page if instance is offline.
        .addInterceptor(object : Interceptor {
            // Application interceptors run in the order they are added. Logging sits before the
            // User-Agent interceptor, so logged requests do not show the X-Client headers.
            override fun intercept(chain: Interceptor.Chain): Response {
                val response = chain.proceed(chain.request()) // perform request, here original request will be executed

                // Check response status code
                if (response.code == 503) {
                    val i = Intent(MayaApp.appContext, MaintenanceActivity::class.java)
                    // The application context is not an activity, so starting an activity from it
                    // needs a new task flag.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    ContextCompat.startActivity(MayaApp.appContext, i, null)
                }
                return response // in the end we need to return final response (modified or not)
            }
        })

    .addInterceptor(object : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            // The build number 1050001 appears in both User-Agent and X-Client-Version, so change
            // both together.
            val requestWithUserAgent = chain.request().newBuilder()
                // Add to every request the header to be able to identify the Maya app from user agents.
                .addHeader("User-Agent", "Maya/1050001 (Linux; U; Android ${Build.VERSION.RELEASE}; ${getDeviceName()} Build/${Build.VERSION.INCREMENTAL})")
                .addHeader("X-Client-SDK-INT", Build.VERSION.SDK_INT.toString())
                .addHeader("X-Client-Version", "1050001")
                .addHeader("X-Client-Name", "maya-android")
                .build()
            return chain.proceed(requestWithUserAgent)
        }
    })

    // Add an authenticator that answers responses with 401 status code.
    .authenticator(TokenRepository.TokenAuthenticator())

    .build()

    /**
     * Retrofit instance built from versionRetrofitBuilder with an added GSON converter.
     */

    private val versionRetrofit = versionRetrofitBuilder()
        .addConverterFactory(GsonConverterFactory.create())
        .build()


    /**
     * Constructor instance of a Retrofit.Builder initialized without the custom OkHttp client,
     * the given base URL, and GSON converters to convert objects to API format and API data to
     * response objects.
     */
    fun loginRetrofitBuilder(): Retrofit.Builder
        = Retrofit.Builder()
            .baseUrl(base_url)
            .addConverterFactory(GsonConverterFactory.create())

    /**
     * Constructor instance of a Retrofit.Builder initialized with OkHttpInstance, the given base
     * URL, and GSON converters to convert objects to API format and API data to response objects.
     */
    fun retrofitBuilder(): Retrofit.Builder
            = Retrofit.Builder()
            .baseUrl(base_url)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())



    /**
     * Constructor instance of a Retrofit.Builder initialized without the custom OkHttp client,
     * the given base URL, and a scalars converter.
     */
    fun versionRetrofitBuilder(): Retrofit.Builder
            = Retrofit.Builder()
            .baseUrl(base_url)
            .addConverterFactory(ScalarsConverterFactory.create())



    /**
     * This uses the default client: no token, Accept, User-Agent or X-Client headers, no 503
     * redirect and no authenticator.
     */
    fun getLoginRetrofitInstance(): Retrofit
            = loginRetrofitBuilder().build()

    /**
     * A new Retrofit is built on every call and reads base_url at that moment. All instances share
     * the single okHttpClient.
     */
    fun getRetrofitInstance(): Retrofit
            = retrofitBuilder().build()

    // Property forms of the two functions above, as several callers use them.
    val retrofitInstance: Retrofit @JvmName("retrofitInstance") get() = getRetrofitInstance()
    val loginRetrofitInstance: Retrofit @JvmName("loginRetrofitInstance") get() = getLoginRetrofitInstance()


    /**
     * Built once when the object is first initialised, so later changes to base_url do not reach
     * it. Scalars is added before Gson, so String and primitive bodies use scalars and other types
     * use Gson.
     */
    fun getVersionRetrofitInstance(): Retrofit
            = versionRetrofit

}

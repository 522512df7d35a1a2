/*
 * Keeps the access and refresh token pair in default shared preferences and ties it into OkHttp.
 * AccessTokenInterceptor reloads the pair before each request and adds a Bearer header, or answers
 * locally with a 418 when no token is stored. When OkHttp asks for reauthentication,
 * TokenAuthenticator reuses a token that another request refreshed, refreshes through
 * TokenService, or gives up. A failed refresh wipes the stored pair and opens LoginActivity. The
 * shared state is localAuth, which each entry point reloads from preferences before use.
 */
package fr.renvebex.maya.android.data.repository

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.preference.PreferenceManager

import fr.renvebex.maya.android.MayaApp
import fr.renvebex.maya.android.data.login.Authentication
import fr.renvebex.maya.android.data.login.NewLogin
import fr.renvebex.maya.android.login.LoginActivity
import fr.renvebex.maya.android.network.MayaNewRetrofitInstance
import fr.renvebex.maya.android.network.service.TokenService

import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.Route

import org.json.JSONObject

object TokenRepository {
    /**
     * Always built with id 1; an empty token means there is no session, and both OkHttp classes
     * check for that.
     */
    lateinit var localAuth: Authentication
    lateinit var preferences: SharedPreferences

    /**
     * Runs on first access to the object, so MayaApp.appContext must already be set by then.
     */
    init {
        preferences = PreferenceManager.getDefaultSharedPreferences(MayaApp.appContext)
        loadAuthFromPref()
    }

    /**
     * Missing keys or null values become empty strings, so localAuth never holds null tokens.
     */
    fun loadAuthFromPref() {
        localAuth = Authentication(id = 1,
                                   token = preferences.getString("tkn", "") ?: "",
                                   refreshToken = preferences.getString("tknrfrh", "") ?: "")
    }

    /**
     * Clears both token keys and the remember-me flag in a separate preferences file, then starts
     * LoginActivity; FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
     * application context.
     */
    fun removeTokenAuthenticationToPref() {
        preferences.edit().remove("tknrfrh").apply()
        preferences.edit().remove("tkn").apply()
        MayaApp.appContext.getSharedPreferences("key_prefs", Context.MODE_PRIVATE).edit()
            .remove("is_remember_me").apply()

        val loginActivity = Intent(MayaApp.appContext, LoginActivity::class.java)
        loginActivity.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        MayaApp.appContext.startActivity(loginActivity)
    }

    /**
     * apply writes to disk asynchronously, but the in-memory preferences change at once, so a
     * following loadAuthFromPref already sees the new pair.
     */
    fun storeTokenAuthenticationToPref() {
        preferences.edit().putString("tknrfrh", localAuth.refreshToken).apply()
        preferences.edit().putString("tkn", localAuth.token).apply()
    }

    class TokenAuthenticator : Authenticator {

        /**
         * The refresh call runs synchronously on the calling thread. If a body comes back, the new
         * pair replaces localAuth and is saved. If not, the stored tokens are cleared and null is
         * returned.
         */
        fun fetchNewToken(): String? {
            val tokenService: TokenService =
                MayaNewRetrofitInstance.loginRetrofitInstance.create(TokenService::class.java)
            val jsonBody = JSONObject()
            jsonBody.put("refresh_token", localAuth.refreshToken)

            val newLogin: NewLogin? =
                tokenService.login(jsonBody.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()))
                    .execute()
                    .body()
            // With Retrofit, a non-2xx reply also gives a null body, so any rejected refresh ends
            // the session.
            if (newLogin != null) {
                localAuth = Authentication(id = 1,
                        token = newLogin.token,
                        refreshToken = newLogin.refreshToken)
                storeTokenAuthenticationToPref()
            } else {
                removeTokenAuthenticationToPref()
                return null
            }
            return localAuth.token
        }

        /**
         * Synchronized so that concurrent 401s are handled one at a time: only the first
         * refreshes, and the others find the new token on reload.
         */
        @Synchronized
        override fun authenticate(route: Route?, response: Response): Request? {
            // Reloads from preferences first: a pair that another request refreshed since this one
            // was sent is used as it is, and a session that a failed refresh ended is given up.
            loadAuthFromPref()
            val newToken = when {
                // Returning null tells OkHttp to stop retrying and hand the 401 to the caller.
                localAuth.token.isEmpty() -> return null
                // Example: a request sent with Bearer A gets a 401 after another thread stored B;
                // the header is not Bearer B, so the request is retried with B and no refresh is
                // made.
                response.request.header("Authorization") != "Bearer ${localAuth.token}" -> localAuth.token
                else -> fetchNewToken() ?: return null
            }
            return response.request.newBuilder()
                    .header("Authorization", "Bearer $newToken")
                    .build()
        }
    }

    class AccessTokenInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            loadAuthFromPref()
            val originalRequest = chain.request()

            val modifiedRequest = originalRequest.newBuilder()
                .addHeader("Authorization", "Bearer ${localAuth.token}")
                .build()

            // Without a stored token, answer locally instead of calling the server
            if(localAuth.token.isEmpty()){
                // The synthetic reply carries the original request and an empty body, so callers
                // see an ordinary failed response with code 418.
                return Response.Builder()
                    .code(418)
                    .body("".toResponseBody(null))
                    .protocol(Protocol.HTTP_2)
                    .message("I'm a tea pot")
                    .request(chain.request())
                    .build()
            }

            return chain.proceed(modifiedRequest)
        }
    }
}

/*
 * Shared string constants: the preferences file name and the keys stored there, API token names,
 * and the API base URL.
 */
package fr.renvebex.maya.android.utils

object Constants {
    // Pref
    const val KEY_PREFS_FILE = "key_prefs"
    const val PRIVATE_KEY_PREFS = "private_key"
    const val PUBLIC_KEY_PREFS = "public_key"
    const val REMEMBER_ME_PREFS = "is_remember_me"

    // API
    const val TOKEN = "tkn"
    const val TOKEN_REFRESH = "tknrfrh"

    const val BASE_URL = "https://api.example"
}

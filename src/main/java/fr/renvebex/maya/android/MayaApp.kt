/*
 * Sets up the date-time backport at startup and keeps the application context in a static field.
 */
package fr.renvebex.maya.android

import android.app.Application
import android.content.Context

import com.jakewharton.threetenabp.AndroidThreeTen

class MayaApp : Application() {

    companion object {
        /**
         * Unset until onCreate runs.
         */
        lateinit var appContext: Context
    }

    override fun onCreate() {
        super.onCreate()
        // ThreeTen Backport
        AndroidThreeTen.init(this)

        appContext = this.applicationContext
    }
}

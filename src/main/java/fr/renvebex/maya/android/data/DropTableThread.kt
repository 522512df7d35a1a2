/*
 * Clears every table of the database from Repository.getDbInstance on a worker thread, because
 * Room's clearAllTables refuses to run on the main thread.
 */
package fr.renvebex.maya.android.data

import android.content.Context
import android.util.Log

class DropTableThread(val context: Context) : Thread() {
    override fun run() {
        Log.wtf("deletion", "in progress")
        Repository.getDbInstance(context).clearAllTables()
        Log.wtf("deletion", "finish")

    }
}

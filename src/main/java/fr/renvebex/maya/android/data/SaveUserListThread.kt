/*
 * Inserts the given user list through the user DAO on a separate thread once start() is called.
 */
package fr.renvebex.maya.android.data

import fr.renvebex.maya.android.database.AppDatabase

class SaveUserListThread(private val database: AppDatabase, private val users: ArrayList<User>) : Thread() {

    override fun run() {
        database.userDao().insertAll(users)
    }
}

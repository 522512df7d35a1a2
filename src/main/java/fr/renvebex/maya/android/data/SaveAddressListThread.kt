/*
 * Inserts the given address list with a single insertAll call, running on its own thread when
 * started.
 */
package fr.renvebex.maya.android.data

import fr.renvebex.maya.android.data.contact.Address
import fr.renvebex.maya.android.database.AppDatabase

class SaveAddressListThread(val database: AppDatabase, val list: ArrayList<Address>): Thread() {
    override fun run() {
        database.addressDao().insertAll(list)
    }
}

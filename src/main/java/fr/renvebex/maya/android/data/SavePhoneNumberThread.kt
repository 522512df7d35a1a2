/*
 * Inserts a single phone number through the phone numbers DAO, running on its own thread when
 * started.
 */
package fr.renvebex.maya.android.data

import fr.renvebex.maya.android.data.contact.PhoneNumber
import fr.renvebex.maya.android.database.AppDatabase

class SavePhoneNumberThread(val database: AppDatabase, val number: PhoneNumber): Thread(){
    override fun run() {
        database.phoneNumbersDao().insert(number)
    }

}

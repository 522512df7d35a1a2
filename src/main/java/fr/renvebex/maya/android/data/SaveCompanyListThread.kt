/*
 * Inserts the company list with a single insertAll call, running on its own thread when started.
 */
package fr.renvebex.maya.android.data

import fr.renvebex.maya.android.data.customer.Company
import fr.renvebex.maya.android.database.AppDatabase

class SaveCompanyListThread(val database: AppDatabase, val list: ArrayList<Company>): Thread() {
    override fun run() {
        database.companyDao().insertAll(list)
    }
}

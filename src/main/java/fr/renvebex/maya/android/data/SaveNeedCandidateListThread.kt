/*
 * Inserts the NeedCandidate list with a single insertAll call, running on its own thread when
 * started.
 */
package fr.renvebex.maya.android.data

import fr.renvebex.maya.android.data.need.NeedCandidate
import fr.renvebex.maya.android.database.AppDatabase

class SaveNeedCandidateListThread(val database: AppDatabase, val list: ArrayList<NeedCandidate>): Thread() {
    override fun run() {
        database.needCandidateDao().insertAll(list)
    }
}

/*
 * Updates one need candidate through its DAO on a separate thread; calling run() directly would
 * block the caller's thread instead.
 */
package fr.renvebex.maya.android.data

import fr.renvebex.maya.android.data.need.NeedCandidate
import fr.renvebex.maya.android.database.AppDatabase

class UpdateNeedCandidateThread(private val database: AppDatabase,
                                private val candidate: NeedCandidate) : Thread() {

    override fun run() {
        database.needCandidateDao().updateCandidate(candidate)
    }
}

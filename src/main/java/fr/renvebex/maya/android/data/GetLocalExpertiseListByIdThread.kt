/*
 * Parses each string in ids as an Int, looks up that expertise and appends it to result in the
 * same order as ids.
 */
package fr.renvebex.maya.android.data

import fr.renvebex.maya.android.data.need.Expertises
import fr.renvebex.maya.android.database.AppDatabase

class GetLocalExpertiseListByIdThread(val ids: ArrayList<String>, val result: ArrayList<Expertises>, val database: AppDatabase): Thread() {
    override fun run() {
        for (id in ids){
            // A non-numeric id makes parseInt throw NumberFormatException, which ends the loop
            // with result only partly filled.
            val e = database.expertisesDao().getExpertisesById(Integer.parseInt(id))
            result.add(e)
        }
    }
}

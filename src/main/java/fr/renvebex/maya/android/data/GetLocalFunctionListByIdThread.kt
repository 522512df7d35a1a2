/*
 * Parses each string in ids as an Int, looks up that function and appends it to result in the same
 * order as ids.
 */
package fr.renvebex.maya.android.data

import fr.renvebex.maya.android.data.need.Functions
import fr.renvebex.maya.android.database.AppDatabase

class GetLocalFunctionListByIdThread(val ids: ArrayList<String>, val result: ArrayList<Functions>, val database: AppDatabase): Thread() {
    override fun run() {
        for (id in ids){
            // A non-numeric id makes parseInt throw NumberFormatException, which ends the loop
            // with result only partly filled.
            val f = database.functionsDao().getFunctionById(Integer.parseInt(id))
            result.add(f)
        }
    }
}

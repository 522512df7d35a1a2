/*
 * Inserts one event and stores the DAO's returned Long in result.element as an Int, so read it
 * after join().
 */
package fr.renvebex.maya.android.data

import fr.renvebex.maya.android.data.contact.EventItem
import fr.renvebex.maya.android.database.AppDatabase
import kotlin.jvm.internal.Ref

class SaveEventThread(val result: Ref.IntRef, val database: AppDatabase, val item: EventItem): Thread(){
    override fun run() {
        // toInt keeps only the low 32 bits, so a returned value above Int.MAX_VALUE would wrap.
        result.element = database.eventDao().insertEvent(item).toInt()
    }
}

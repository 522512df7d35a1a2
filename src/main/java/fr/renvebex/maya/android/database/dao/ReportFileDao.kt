/*
 * Room access to the report_file table: single upsert, synchronous lookup by text id, full read
 * and full wipe.
 */
package fr.renvebex.maya.android.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import fr.renvebex.maya.android.data.contact.ReportFile

@Dao
interface ReportFileDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertReportFile(reportFile: ReportFile)

    /**
     * Synchronous lookup on the id column, using a text key.
     */
    @Query("SELECT * FROM report_file WHERE id = :id")
    fun getReportFileById(id: String): ReportFile

    @Query("SELECT * FROM report_file")
    fun getAll(): List<ReportFile>

    @Query("DELETE FROM report_file")
    fun deleteAll()
}

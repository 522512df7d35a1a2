/*
 * Room access to the report table: single upserts, synchronous reads by text id or of all rows,
 * and a full wipe.
 */
package fr.renvebex.maya.android.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import fr.renvebex.maya.android.data.contact.Report

@Dao
interface ReportDao {
    /**
     * A report whose id already exists overwrites the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertReport(report: Report)

    @Query("SELECT * FROM report WHERE id = :id")
    fun getReportById(id: String): Report

    /**
     * Declared nullable, so callers have to handle null as well as a list.
     */
    @Query("SELECT * FROM report")
    fun getAll(): List<Report>?

    @Query("DELETE FROM report")
    fun deleteAll()
}

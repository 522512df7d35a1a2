/*
 * Room access to the companies table, with the same id lookup offered twice: once synchronously
 * and once as a Maybe.
 */
package fr.renvebex.maya.android.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import fr.renvebex.maya.android.data.customer.Company
import io.reactivex.Maybe

@Dao
interface CompanyDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(companies: List<Company>)

    /**
     * Same query as getCompanyById, but it returns the row directly on the calling thread.
     */
    @Query("SELECT * FROM companies WHERE id = :id")
    fun getSureCompanyById(id: Int): Company

    /**
     * Completes empty when no company has this id.
     */
    @Query("SELECT * FROM companies WHERE id = :id")
    fun getCompanyById(id: Int): Maybe<Company>

    @Query("SELECT * FROM companies")
    fun getAll(): Maybe<List<Company>>

    @Query("DELETE FROM companies")
    fun deleteAll()
}

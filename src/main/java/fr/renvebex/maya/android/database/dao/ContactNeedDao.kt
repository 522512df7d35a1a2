/*
 * Room access to the contactNeed join table that links contacts and requirements. Inserts return
 * row ids. Two join queries walk the link in either direction, from a requirement to its contacts
 * or from a contact to its requirements.
 */
package fr.renvebex.maya.android.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import fr.renvebex.maya.android.data.contact.Contact
import fr.renvebex.maya.android.data.relation.ContactNeed
import fr.renvebex.maya.android.data.relation.RequirementAndCandidatesStatus
import io.reactivex.Maybe

@Dao
interface ContactNeedDao {
    /**
     * Returns the SQLite row id of the written row; with REPLACE a clashing row is deleted first,
     * so the id can differ from the old one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertContactNeed(relation: ContactNeed): Long

    /**
     * Row ids come back in the same order as the input list.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(relations: List<ContactNeed>): List<Long>

    /**
     * The needId filter sits in the join condition, so only link rows for this requirement pair up
     * with contacts; the joined columns are mapped onto Contact.
     */
    @Query("SELECT * FROM contact " +
            "INNER JOIN contactNeed ON contact.id = contactNeed.contactId " +
            "AND contactNeed.needId = :requirementId")
    fun getContactsForRequirement(requirementId: Int): Maybe<List<Contact>>

    /**
     * Keeps the query and any relation lookups Room runs for RequirementAndCandidatesStatus on one
     * consistent read of the database.
     */
    @Transaction
    @Query("SELECT * FROM requirements " +
            "INNER JOIN contactNeed ON requirements.id = contactNeed.needId " +
            "AND contactNeed.contactId = :contactId")
    fun getRequirementsForContact(contactId: Int): Maybe<List<RequirementAndCandidatesStatus>>

    @Query("SELECT * FROM contactNeed")
    fun getAll(): Maybe<List<ContactNeed>>

    @Query("DELETE FROM contactNeed")
    fun deleteAll()
}

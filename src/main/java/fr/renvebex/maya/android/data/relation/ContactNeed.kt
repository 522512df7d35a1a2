/*
 * Room join table that links contacts to requirements, with one row for each linked pair.
 */
package fr.renvebex.maya.android.data.relation

import androidx.room.Entity
import androidx.room.ForeignKey

import fr.renvebex.maya.android.data.contact.Contact
import fr.renvebex.maya.android.data.need.Requirement

/**
 * The composite primary key rejects a second row for the same contact and need pair, and each
 * column must match an existing id in its parent table.
 */
@Entity(tableName = "contactNeed",
        primaryKeys = ["contactId", "needId"],
        foreignKeys = [ForeignKey(entity = Contact::class,
                                  parentColumns = ["id"],
                                  childColumns = ["contactId"]),
                       ForeignKey(entity = Requirement::class,
                                  parentColumns = ["id"],
                                  childColumns = ["needId"])])
data class ContactNeed @JvmOverloads constructor(
        var contactId: Int,
        var needId: Int)

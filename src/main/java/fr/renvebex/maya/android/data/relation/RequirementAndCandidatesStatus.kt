/*
 * Room query result that pairs one requirement with the status values of its candidates.
 */
package fr.renvebex.maya.android.data.relation

import androidx.room.Embedded
import androidx.room.Relation

import fr.renvebex.maya.android.data.need.NeedCandidate
import fr.renvebex.maya.android.data.need.Requirement

import java.io.Serializable

class RequirementAndCandidatesStatus: Serializable {
    @Embedded
    lateinit var requirement: Requirement


    /**
     * Room fills this by reading only the status column of NeedCandidate rows whose requirement_id
     * equals this requirement's id; a requirement with no candidates yields an empty list.
     */
    @Relation(parentColumn = "id",
              entityColumn = "requirement_id",
              entity = NeedCandidate::class,
              projection = ["status"])
    var candidatesStatus: List<Int> = arrayListOf()
}

/*
 * Holds one report entry that can take its place among other HistoryItem entries. The optional
 * reportFile carries an attached ReportFile.
 */
package fr.renvebex.maya.android.data.contact

import fr.renvebex.maya.android.data.HistoryItem

/**
 * Every property has a default (id 0, all others null), so a no-argument instance can be built and
 * then filled field by field.
 */
data class ReportItem(
        var id: Int = 0,
        var text: String? = null,
        var file: Int? = null,
        var contact: Int? = null,
        var createdAt: String? = null,
        var updatedAt: String? = null,
        var createdBy: String? = null,
        var reportFile: ReportFile? = null,
        var projectSatisfaction: Int? = null,
        var synchroneSatisfaction: Int? = null,
        var appointmentId: Int? = null
) : HistoryItem

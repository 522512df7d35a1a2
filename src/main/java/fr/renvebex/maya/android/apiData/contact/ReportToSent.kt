package fr.renvebex.maya.android.apiData.contact

import java.io.Serializable

/**
 * Une classe pour créer un compte rendu.
 */
data class ReportToSent(
        var text: String? = "",
        var projectSatisfaction: String = "",
        var synchroneSatisfaction: String = "",
        var file: String? = "",
        var appointmentId: String = "",
        var contact: Int = 0
) : Serializable

/*
 * Holds a candidate's details as plain Serializable text fields, with no Room table mapping;
 * isDisplay starts false.
 */
package fr.renvebex.maya.android.data

import java.io.Serializable

data class Candidate(
    var name: String = "",
    var lastname: String = "",
    var mail: String = "",
    var resumee: String = "",
    var job: String = "",
    var goNoGo: String = "",
    var presentationDate: String = "",
    var isDisplay: Boolean = false
): Serializable

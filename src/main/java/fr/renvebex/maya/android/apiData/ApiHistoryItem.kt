/*
 * Marker interface letting history entries travel as one Serializable type.
 */
package fr.renvebex.maya.android.apiData

import java.io.Serializable

interface ApiHistoryItem : Serializable

/*
 * Declares no members; an implementer gains only Serializable and a shared type.
 */
package fr.renvebex.maya.android.data

import java.io.Serializable

interface HistoryItem : Serializable

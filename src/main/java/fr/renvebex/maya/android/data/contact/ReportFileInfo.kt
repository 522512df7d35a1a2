/*
 * Packs a file's id, name, base64 text and upload flag into a Parcelable value.
 */
package fr.renvebex.maya.android.data.contact

import android.annotation.SuppressLint
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcel code, and SuppressLint silences the missing-CREATOR lint warning.
 * base64 and isUploaded have no SerializedName, so Gson uses their field names.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class ReportFileInfo (
    @SerializedName("id")
    val id: Int = -1,

    @SerializedName("name")
    val name: String = "",

    val base64: String = "",

    var isUploaded: Boolean = false
) : Parcelable

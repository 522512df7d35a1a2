/*
 * Holds one URL, read by Gson from the JSON key "url".
 */
package fr.renvebex.maya.android.data.contact

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class DownloadUrl (
    @SerializedName("url") val url: String
) : Parcelable

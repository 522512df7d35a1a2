/*
 * Models one candidate record as named in JSON through Gson keys and converts it into the app's
 * NeedCandidate model. Conversion copies the scalar fields one by one, turns the nested need into
 * a reference path, and takes requirementId from that need when it is present.
 */
package fr.renvebex.maya.android.apiData.need

import androidx.annotation.Nullable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import fr.renvebex.maya.android.data.need.NeedCandidate
import java.io.Serializable

/**
 * The requirementId field has no SerializedName, so its JSON key is its own field name, and
 * isDisplay is never copied by translate.
 */
data class ApiNeedCandidate(
        @Expose @SerializedName("id")var id: Int = 0,
        @Expose @SerializedName("status")var status: Int = 0,
        @Expose @SerializedName("email")var email: String = "",
        @Expose @SerializedName("job")@Nullable var job: String? = "",
        @Expose @SerializedName("firstname")var firstname: String = "",
        @Expose @SerializedName("lastname")var lastname: String = "",
        @Expose @SerializedName("gatecv_id")var gatecv_id: Int = 0,
        @Expose @SerializedName("deleted")var deleted: Boolean = false,
        @Expose @SerializedName("created_at")@Nullable var createdAt: String?,
        @Expose @SerializedName("updated_at")@Nullable var updatedAt: String?,
        @Expose @SerializedName("date_at")@Nullable var dateAt: String?,
        @Expose @SerializedName("need")var need: ApiRequirement?= null,
        var isDisplay: Boolean = false,
        @Expose var requirementId: Int
) : Serializable{
    /**
     * Builds a fresh NeedCandidate on each call without changing this object.
     */
    fun translate(): NeedCandidate {
        val needCandidate = NeedCandidate()

        needCandidate.id = id
        needCandidate.status = status
        needCandidate.email = email
        needCandidate.job = job
        needCandidate.firstname = firstname
        needCandidate.lastname = lastname
        needCandidate.gatecv_id = gatecv_id
        needCandidate.deleted = deleted
        needCandidate.createdAt = createdAt
        needCandidate.updatedAt = updatedAt
        needCandidate.dateAt = dateAt

        // A need with id 7 yields the reference "need/7"; with no need, the need field is left
        // untouched.
        need?.let {
            needCandidate.need = "need/" + it.id
        }

        // A candidate without a need keeps its own requirement id.
        needCandidate.requirementId = need?.id ?: requirementId

        return needCandidate
    }
}

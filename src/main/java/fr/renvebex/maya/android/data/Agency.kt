/*
 * Describes an agency that Room stores as one row of the "agencies" table and Gson maps to and
 * from JSON using the same snake_case keys as the column names. Every field carries @Expose, so
 * all of them take part in Gson serialization. Serializable lets a whole instance be passed as one
 * value.
 */
package fr.renvebex.maya.android.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so a no-argument constructor exists. streetNumber and complement
 * are the only nullable columns. id is the primary key without autoGenerate, so two agencies left
 * at the default 0 share a key.
 */
@Entity(tableName = "agencies")
data class Agency(
        @ColumnInfo(name = "name")
        @Expose
        @SerializedName("name")
        var name: String = "",

        @androidx.annotation.Nullable
        @ColumnInfo(name = "street_number")
        @Expose
        @SerializedName("street_number")
        var streetNumber: String? = null,

        @ColumnInfo(name = "route")
        @Expose
        @SerializedName("route")
        var route: String = "",

        @ColumnInfo(name = "city")
        @Expose
        @SerializedName("city")
        var city: String = "",

        @ColumnInfo(name = "zip_code")
        @Expose
        @SerializedName("zip_code")
        var zipCode: Int = 0,

        @ColumnInfo(name = "country")
        @Expose
        @SerializedName("country")
        var country: String = "",
                      
        @ColumnInfo(name = "complement")
        @Expose
        @SerializedName("complement")
        var complement: String? = null,
                      
        @PrimaryKey
        @Expose
        @SerializedName("id")
        var id : Int = 0
): Serializable

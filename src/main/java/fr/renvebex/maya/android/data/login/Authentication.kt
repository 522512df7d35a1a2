/*
 * Holds the access token and refresh token as a Room row keyed by id, which defaults to 1, and
 * reads the expiry and issue dates from the access token's JWT claims.
 */
package fr.renvebex.maya.android.data.login

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.auth0.android.jwt.JWT
import java.sql.Timestamp
import java.util.Date

@Entity(tableName = "authentication")
data class Authentication(
    @PrimaryKey
    var id: Int = 1,
    @ColumnInfo(name = "token")
    var token: String,
    @ColumnInfo(name = "refresh_token")
    val refreshToken: String
) {

    fun getExpiryDate(): Date? {

        val jwt = JWT(this.token)

        return jwt.expiresAt
    }

    fun getIssuedAtDate(): Date? {

        val jwt = JWT(this.token)

        return jwt.issuedAt
    }

    /**
     * Returns false when the token has no expiry claim, and parses the token again on each call.
     */
    fun isExpired(): Boolean {

        val now = Timestamp(System.currentTimeMillis())

        return this.getExpiryDate()?.before(now) ?: false
    }

}

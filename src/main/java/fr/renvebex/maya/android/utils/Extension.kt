/*
 * Collects small helpers shared across screens. Several take a DialogInterface and an Int so they
 * can be passed by reference as dialog button listeners, as promptSecurityAlertDialog and warnUser
 * do. filterByName is the case-insensitive search the list adapters run in their filters. The
 * remaining helpers read device facts, load the stored key pair from private preferences, convert
 * dp values, and turn API date strings into dd/MM/yyyy or HH:mm text; getDate and getDateWithHour
 * produce strings in the same shapes the date parsers read.
 */
package fr.renvebex.maya.android.utils

import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.DialogInterface
import android.content.SharedPreferences
import android.content.res.Resources
import android.net.ConnectivityManager
import android.os.Build
import android.util.TypedValue
import androidx.appcompat.app.AlertDialog
import fr.renvebex.maya.android.R
import fr.renvebex.maya.android.data.login.Login
import fr.renvebex.maya.android.utils.Constants.KEY_PREFS_FILE
import fr.renvebex.maya.android.utils.Constants.PRIVATE_KEY_PREFS
import fr.renvebex.maya.android.utils.Constants.PUBLIC_KEY_PREFS
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.system.exitProcess

/**
 * Cancels the dialog passed as parameter
 *
 * @param dialog the dialog to cancel
 * @param which the button that triggered this listener
 */
fun cancelDialog(dialog: DialogInterface, which: Int) {
    // The signature matches DialogInterface.OnClickListener so it can be passed as ::cancelDialog;
    // which is ignored.
    dialog.cancel()
}

/**
 * The items whose name holds the query, case aside (Locale.ROOT); an empty query gives items itself.
 */
fun <T> filterByName(items: ArrayList<T>, query: String, name: (T) -> String?): ArrayList<T> {
    // Returns the very list passed in, not a copy, so a caller that publishes it shares storage
    // with its full list.
    if (query.isEmpty()) return items
    // A null name never matches, because the safe calls yield null and null == true is false.
    // Example: the query "Dev" lowercases to "dev" and matches "Web Development" but not "Design".
    return items.filterTo(ArrayList()) { name(it)?.lowercase(Locale.ROOT)?.contains(query.lowercase(Locale.ROOT)) == true }
}

/**
 * Exit the application
 *
 * @param dialog the dialog that triggered this listener
 * @param which the button that triggered this listener
 */
fun exitApplication(dialog: DialogInterface, which: Int) {
    // Ends the whole process with status 0 at once, without finishing activities or dismissing the
    // dialog.
    exitProcess(0)
}

/**
 * Cancels the dialog passed as parameter
 *
 * @param dialog the dialog to cancel
 * @param which the button that triggered this listener
 */
fun dismissWarning(dialog: DialogInterface, which: Int) {
    // Has the same effect as cancelDialog; which is unused.
    dialog.cancel()
}

/**
 * Returns current device name
 * @return device name
 */
fun getDeviceName(): String {
    val manufacturer = Build.MANUFACTURER
    val model = Build.MODEL
    // Avoids repeating the maker: manufacturer "Acme" with model "Acme X1" gives "Acme X1", and
    // model "X1" gives "Acme X1". The match is case-sensitive.
    return if (model.startsWith(manufacturer)) {
        model
    } else "$manufacturer $model"
}

/**
 * Check if device is currently connected to a network
 *
 * @param mContext application context
 * @return true if connected
 */
fun isConnected(mContext: Context): Boolean {
    val cm = mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // Null when there is no active network, which counts as disconnected.
    val netInfo = cm.activeNetworkInfo
    // Reads the state of the active network, so a network that exists but is not connected also
    // gives false.
    return netInfo != null && netInfo.isConnected
}

/**
 * Open dialog to prompt security alert.
 *
 * @param context application context
 * @param explanation alert explanation
 */
fun promptSecurityAlertDialog(context: Context, explanation: String) {
    // Continue only closes the alert; Close terminates the application through exitApplication.
    AlertDialog.Builder(context)
        .setTitle(R.string.security_purpose)
        .setMessage(context.getString(R.string.security_purpose_detail) + "\n" + explanation)
        .setPositiveButton(R.string.danger_continue, ::cancelDialog)
        .setNegativeButton(R.string.close, ::exitApplication)
        .setIcon(android.R.drawable.ic_dialog_alert)
        .show()
}

/**
 * Pop up warning dialog
 *
 * @param context application context
 * @param title title of dialog
 * @param message message to display
 */
fun warnUser(context: Context, title: String, message: String) {
    // The dialog is built and shown inside one apply block and is not returned, so callers cannot
    // dismiss it from outside.
    AlertDialog.Builder(context).apply {
        setTitle(title)
        setMessage(message)
        // Cancelling rather than dismissing also triggers any cancel listener on the dialog.
        setPositiveButton(android.R.string.yes) { dialog, which -> dismissWarning(dialog, which) }
        show()
    }
}

/**
 * Get currently stored private and public key
 * @param context application context
 * @return [Login] object
 */
fun getAuthKeys(context: Context): Login {
    val keyPrefs : SharedPreferences = context.getSharedPreferences(KEY_PREFS_FILE, MODE_PRIVATE)
    // Throws NullPointerException if either key was never saved, so both keys must be stored
    // before this is called.
    val privateKey : String = keyPrefs.getString(PRIVATE_KEY_PREFS, null)!!
    val publicKey : String = keyPrefs.getString(PUBLIC_KEY_PREFS, null)!!

    // The Login is built with the private key first and the public key second.
    return Login(privateKey, publicKey)
}

/**
 * Converts dp size in px size
 *
 * @param context the application specific context
 * @return px size
 */
fun Int.toDp(context: Context): Int =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(), context.resources.displayMetrics
    ).toInt()

/**
 * Converts dp size in px size, using the system display metrics.
 *
 * @return px size
 */
fun Int.toPx(): Float = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    this.toFloat(), Resources.getSystem().displayMetrics
)

/**
 * Converts date return by API to "SIMPLE" date format
 *
 * @param apiDate date return by API
 * @return date with "SIMPLE" format
 */
fun formatApiDate(apiDate: String): String {
    // XXX reads an ISO offset such as "+01:00" or "Z". The day is then printed in the device time
    // zone, so it can differ from the API's day near midnight.
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.FRANCE)
    // Throws ParseException when the start of the string does not match the pattern; trailing text
    // is ignored.
    val date: Date = simpleDateFormat.parse(apiDate)
    // The output holds only the day, month and four-digit year; the time of day is dropped.
    return SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE).format(date)
}

/**
 * Converts date return by API to "SIMPLE" date format
 *
 * @param apiDate date return by API without hour
 * @return date with "SIMPLE" format
 */
fun formatApiDateWithoutHour(apiDate: String): String {
    // A new formatter is made on every call, because SimpleDateFormat keeps parse state and cannot
    // be shared across threads without locking.
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.FRANCE)
    // Only the leading yyyy-MM-dd is read, so a full timestamp is also accepted here.
    val date: Date = simpleDateFormat.parse(apiDate)
    // Parsing to local midnight and printing in the same zone keeps the calendar day, so only the
    // order of its parts changes.
    return SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE).format(date)
}

/**
 * Converts date and hour return by API to "SIMPLE" date format with hour
 *
 * @param apiDate date return by API
 * @return date with "SIMPLE" format with hour
 */
fun formatApiTableDate(apiDate: String): Array<String> {
    // There is no offset in the pattern, so the time is read in the device's default time zone.
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.FRANCE)
    // Throws ParseException when the text does not start with this pattern; a trailing offset or
    // fraction after the seconds is ignored.
    val date: Date = simpleDateFormat.parse(apiDate)
    val dateFormatted = SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE).format(date)
    // Hours use the 24-hour clock and are zero-padded: a quarter past nine in the evening gives
    // 21:15.
    val hourFormatted = SimpleDateFormat("HH:mm", Locale.FRANCE).format(date)
    // Index 0 holds dd/MM/yyyy and index 1 holds HH:mm.
    return arrayOf(dateFormatted, hourFormatted)
}

/**
 * Get civility from API representation ([Int])
 *
 * @param title the given title integer value
 * @return a string representing the civility (mr or ms)
 */
fun getCivility(title: Int?): String {
    // Only 1 maps to "M."; null and every other value give "Mme.".
    return when (title) {
        1 -> {
            "M."
        }
        else -> {
            "Mme."
        }
    }
}

/**
 * Get today's date (without hour)
 *
 * @return string today's date
 */
fun getDate(): String {
    // Uses the device time zone, in the same shape that formatApiDateWithoutHour parses.
    val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.FRANCE)
    // Formats the current instant, so near midnight the day follows the device's time zone.
    return formatter.format(Date())
}

/**
 * Get today's date (with hour)
 *
 * @return string today's date
 */
fun getDateWithHour(): String {
    // Has no zone offset, in the same shape that formatApiTableDate parses.
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.FRANCE)
    // Has second precision only, with no fraction of a second and no offset.
    return simpleDateFormat.format(Date())
}

// Stand-in for studio.carbonylgroup.textfieldboxes.TextFieldBoxes (TextFieldBoxes library, served by
// no registry): written from the app's callers, only what they use. A vertical box around its field
// that shows an error line below it.
package studio.carbonylgroup.textfieldboxes

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

class TextFieldBoxes(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val errorView = TextView(context).apply {
        setTextColor(Color.RED)
        visibility = GONE
    }

    init {
        orientation = VERTICAL
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        addView(errorView)
    }

    /** Shows [errorText] below the field; null or "" hides it. [giveFocus] moves the focus to the field. */
    fun setError(errorText: String?, giveFocus: Boolean) {
        errorView.text = errorText
        errorView.visibility = if (errorText.isNullOrEmpty()) GONE else VISIBLE
        if (giveFocus) getChildAt(0)?.requestFocus()
    }
}

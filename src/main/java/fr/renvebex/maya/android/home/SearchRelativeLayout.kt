/*
 * Closes the search bar when the back key arrives, checking it before the input method sees it. It
 * shows the floating button again only while contacts are displayed, marks the keyboard as hidden,
 * then hides and empties the search field.
 */
package fr.renvebex.maya.android.home

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.widget.RelativeLayout

class SearchRelativeLayout(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    /**
     * Must be set through setActivity before any key event arrives, or this lateinit read throws.
     */
    lateinit var homeActivity: HomeActivity

    override fun dispatchKeyEventPreIme(event: KeyEvent?): Boolean {
        if (event != null) {
            if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                if (homeActivity.isContactsDisplay)
                    homeActivity.binding.homeFab.show()
                homeActivity.isSoftKeyboardDisplay = false
                homeActivity.binding.researchEditText.visibility = View.GONE
                homeActivity.binding.researchEditText.text.clear()
            }
        }
        // The result is whatever the parent returns, so the back press still flows on.
        return super.dispatchKeyEventPreIme(event)
    }

    fun setActivity(activity: HomeActivity) {
        homeActivity = activity
    }
}

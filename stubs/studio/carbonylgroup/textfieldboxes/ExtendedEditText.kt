// Stand-in for studio.carbonylgroup.textfieldboxes.ExtendedEditText (TextFieldBoxes library, served
// by no registry): written from the app's callers, which use it as a plain text field (text,
// setText). Built on AppCompatAutoCompleteTextView so that `text` stays a non-null Editable for them.
package studio.carbonylgroup.textfieldboxes

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatAutoCompleteTextView

class ExtendedEditText(context: Context, attrs: AttributeSet?) : AppCompatAutoCompleteTextView(context, attrs)

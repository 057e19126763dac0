package inputpanel

import android.widget.EditText

/** The box a reply is typed in. */
class InputPanel(val editText: EditText)

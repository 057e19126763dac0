package itemview

import android.view.View

/** The view of a thread window row. */
class ItemView(val view: View?)

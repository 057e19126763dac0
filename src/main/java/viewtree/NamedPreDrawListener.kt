package viewtree

import android.util.Log
import android.view.ViewTreeObserver

/** A pre-draw listener with a name, logged each time it runs. */
open class NamedPreDrawListener(private val name: String) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        Log.d("NamedPreDrawListener", name)
        return true
    }
}

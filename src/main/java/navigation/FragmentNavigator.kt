package navigation

import androidx.fragment.app.Fragment

object FragmentNavigator {
    /** Closes the screen that hosts the fragment. */
    @JvmStatic
    fun finish(fragment: Fragment) {
        fragment.activity?.finish()
    }
}

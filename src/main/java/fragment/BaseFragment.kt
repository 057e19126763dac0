package fragment

import androidx.fragment.app.Fragment

/** A page fragment that handles back itself: it leaves its Activity unless overridden. */
open class BaseFragment : Fragment() {
    open fun onBackPressed(): Boolean {
        activity?.finish()
        return true
    }
}

package fragment

import androidx.fragment.app.Fragment
import com.suite.lark.component.navroute.forseti.RouterFinder

/**
 * A page fragment that handles back itself: unless overridden, its screen's router goes back (to
 * the page it was opened over), else it leaves its Activity.
 */
open class BaseFragment : Fragment() {
    open fun onBackPressed(): Boolean {
        activity?.let { RouterFinder.find(it)?.back() ?: it.finish() }
        return true
    }
}

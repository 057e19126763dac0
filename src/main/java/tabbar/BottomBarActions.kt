package tabbar

import android.content.Context

/** The presenter of one tab of the bottom bar, attached to that tab's badge. */
interface BottomBarActions {
    fun attach(context: Context, badgeController: BottomBarRouter)
    fun onResume()
    fun onPause() = Unit
    fun setBadgeVisible(visible: Boolean) = Unit
    fun onDestroy()
}

package tabbar

/** Shows and hides one tab's badge: a count, or a dot for -1. */
interface BottomBarRouter {
    fun showBadge(count: Int)
    fun hideBadge()
}

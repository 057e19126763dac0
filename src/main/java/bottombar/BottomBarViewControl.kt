package bottombar

/** The view control of a message's menu bar, which a menu action closes. */
interface BottomBarViewControl {
    fun dismiss()
}

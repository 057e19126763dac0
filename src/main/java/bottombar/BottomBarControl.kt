package bottombar

/** The bar under the chat input. */
interface BottomBarControl {
    fun setVisible(visible: Boolean)
}

package menu

/** An item of the feed's "+" menu. */
interface FeedMenuItem {
    fun isEnable(): Boolean
    fun getTitle(): String
    fun getItemKey(): String
    fun onClick()
    fun getIconRes(): Int
}

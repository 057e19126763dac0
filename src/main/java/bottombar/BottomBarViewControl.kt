package bottombar

/** Shows whether a sync of the docs list is running. */
interface BottomBarViewControl {
    fun setSyncing(syncing: Boolean)
}

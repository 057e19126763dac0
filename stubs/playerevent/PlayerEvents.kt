// Stand-in for the player SDK's event codes that layers listen to.
package playerevent

object PlayerEvents {
    const val LAYER_MODE_CHANGED = 1
    const val SYNC_THUMBNAIL = 2
    const val CLEAR_THUMBNAIL = 3
    const val SEEK_THUMBNAIL = 4
    const val END_THUMBNAIL = 5
}

package videostatus

interface VideoStatusModel {
    /** Whether the local video is on. */
    val videoStatus: Boolean?

    fun isScrolling(): Boolean
}

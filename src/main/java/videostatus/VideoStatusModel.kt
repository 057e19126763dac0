package videostatus

interface VideoStatusModel {
    fun isScrolling(): Boolean
}

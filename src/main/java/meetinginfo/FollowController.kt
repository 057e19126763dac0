package meetinginfo

/** Tells its listeners when the meeting starts or stops following a shared document. */
interface FollowController {
    fun addListener(listener: FollowListener)

    fun removeListener(listener: FollowListener)

    interface FollowListener
}

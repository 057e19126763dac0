package meetingdata

/** Tells its listeners when the meeting starts or stops following a shared document. */
interface FollowStateManager {
    interface Listener
}

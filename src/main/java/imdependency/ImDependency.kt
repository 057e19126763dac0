package imdependency

/** Told when the messaging tab is shown or left. */
interface TabStateListener {
    fun onTabStateChanged(selected: Boolean)
}

/** The meeting currently joined, as the IM module sees it. */
interface MeetingSession {
    fun isInMeeting(): Boolean
}

/** The IM module as a service. */
interface ImModuleService

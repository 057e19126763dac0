package com.ss.android.vc.meeting.module.topbar

/** The meeting top bar's control. */
class TopBarControl {
    /** The network signal icon: none while the level is unknown, else one per signal level. */
    enum class NetworkIconType { UNKNOWN, SINGLE0, SINGLE1, SINGLE2 }
}

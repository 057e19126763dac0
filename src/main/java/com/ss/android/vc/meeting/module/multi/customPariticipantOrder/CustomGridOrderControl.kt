package com.ss.android.vc.meeting.module.multi.customPariticipantOrder

/** The grid order that the user or the host set. */
class CustomGridOrderControl {
    enum class CustomOrderFromType { NONE, LOCAL, HOST }
}

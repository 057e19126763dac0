// Stand-in for the server's protobuf push telling that a meeting's breakout rooms were managed.
package com.ss.android.vc.meeting.module.lobby.pb

data class VCManageNotify(val meetingId: String)

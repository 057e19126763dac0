// Stand-in for the server's protobuf answer to a breakout room management request.
package com.ss.android.vc.meeting.module.lobby.pb

data class VCManageResult(val success: Boolean, val message: String?)

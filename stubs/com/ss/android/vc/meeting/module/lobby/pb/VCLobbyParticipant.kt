// Stand-in for the server's protobuf message of one user waiting in a meeting's lobby.
package com.ss.android.vc.meeting.module.lobby.pb

data class VCLobbyParticipant(val userId: String, val userName: String? = null)

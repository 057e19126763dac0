package com.ss.android.vc.entity.request

/** Asks the server to share this device's screen to a meeting room. */
class ShareScreenToRoomEntityRequest {
    enum class ShareType { SCREEN, DOC }
    enum class JoinPath { SHARE_CODE, MEETING_NUMBER, USS }
    enum class ConfirmSetting { NONE, CONFIRMED }
}

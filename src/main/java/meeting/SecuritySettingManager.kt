package meeting

import com.bytedance.lark.sdk.MeetingServer
import com.ss.android.lark.passportc.api.SignInStandIn
import com.ss.android.vc.entity.MeetingSecuritySetting

/** Asks the server, as the signed-in user, to apply a meeting's security settings. */
class SecuritySettingManager {
    fun updateSecuritySetting(meetingId: String, isEnableLobby: Boolean, securitySetting: MeetingSecuritySetting) {
        MeetingServer.updateSecuritySetting(meetingId, SignInStandIn.get().session?.userId, isEnableLobby, securitySetting)
    }
}

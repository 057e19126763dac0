package com.ss.android.vc.meeting.utils

import android.content.Context
import android.media.AudioManager
import com.ss.android.lark.utils.LarkContext

object MeetingUtils {
    /** The device's microphone is muted by the system, so the meeting can't take it. */
    @JvmStatic
    fun isMicSpeakerForbidden(): Boolean =
        (LarkContext.getApplication().getSystemService(Context.AUDIO_SERVICE) as AudioManager).isMicrophoneMute
}

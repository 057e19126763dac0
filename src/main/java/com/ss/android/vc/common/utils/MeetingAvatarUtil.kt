package com.ss.android.vc.common.utils

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import com.ss.android.vc.entity.ParticipantType
import com.ss.android.vc.meeting.module.mvptemp.MeetingService

/** Participants' avatars in the meeting. */
object MeetingAvatarUtil {
    /** The meeting keeps no avatar images, so each avatar is a plain round placeholder of the given size. */
    @JvmStatic
    fun loadAvatar(meetingService: MeetingService?, avatarKey: String?, userId: String?, participantType: ParticipantType?,
                   imageView: ImageView?, width: Int, height: Int) {
        imageView?.setImageDrawable(GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.GRAY)
            setSize(width, height)
        })
    }
}

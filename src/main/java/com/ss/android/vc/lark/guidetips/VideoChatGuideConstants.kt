package com.ss.android.vc.lark.guidetips

object VideoChatGuideConstants {
    /** The in-meeting guide tips a view can be anchored to. */
    enum class GuideType { STATUS_BAR, MY_AI }
}

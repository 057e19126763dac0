package com.ss.android.vc.lark.guidetips

object VideoChatGuideConstants {
    enum class GuideType { MIC, SHARE, MORE, PARTICIPANT }
}

package com.ss.android.vc.meeting.module.bottombar.function

import android.view.View

/** One entry of the bar or its more menu, and the view that shows it. */
class FunctionItem(val type: FunctionType, val view: View) {
    enum class FunctionType { Mic, Camera, Speaker, CallMe, Effects, HandsUp, Participants, Chat, Share, Settings, More, CompanyInfo }
}

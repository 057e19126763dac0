package com.ss.android.vc.meeting.module.countdown.pad

class CountdownPad {
    enum class Position
}

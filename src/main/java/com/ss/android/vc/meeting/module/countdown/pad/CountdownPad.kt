package com.ss.android.vc.meeting.module.countdown.pad

class CountdownPad {
    /** Where the countdown shows on a pad's meeting screen. */
    enum class Position { TOP, FLOAT }
}

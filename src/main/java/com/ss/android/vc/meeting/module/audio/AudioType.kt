package com.ss.android.vc.meeting.module.audio

/** The route the meeting's sound takes now. */
enum class AudioType { Speaker, Earpiece, HeadPhone, Bluetooth }

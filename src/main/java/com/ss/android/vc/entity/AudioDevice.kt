package com.ss.android.vc.entity

/** A device the meeting's sound can go to. */
enum class AudioDevice { SPEAKER, EARPIECE, HEADSET, BLUETOOTH }

package com.ss.android.vc.module.inmeeting.controlpanel.repo

/** Where the meeting's sound comes out. */
enum class ReceiverType { SPEAKER, EARPIECE, HEADSET, BLUETOOTH }

package com.ss.android.vc.mvpBase

/** A module's router: reaches the other modules through the meeting's root control and root view control. */
open class MvpRouter<RC, RVC>(val rootControl: RC, val rootViewControl: RVC)

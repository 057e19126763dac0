package com.ss.android.vc.meeting.module.base

import backpress.BackPressedListener
import java.util.concurrent.CopyOnWriteArrayList

/** The back-press listeners registered over the meeting's content screens, newest last. */
object BackPressedRegistry {
    val listeners: MutableList<BackPressedListener> = CopyOnWriteArrayList()
}

package com.ss.android.vc.meeting.module.base

/** The halves of a foldable device's screen: the meeting's content and its controls. */
enum class FoldingScreen { Content, Control }

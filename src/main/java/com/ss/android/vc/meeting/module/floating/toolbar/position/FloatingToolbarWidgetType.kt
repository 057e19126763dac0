package com.ss.android.vc.meeting.module.floating.toolbar.position

/** The floating toolbars of the meeting's content. */
enum class FloatingToolbarWidgetType { Interpretation, Whiteboard }

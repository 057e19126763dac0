package com.ss.android.vc.meeting.module.base.content

/** What the meeting's content area shows. */
enum class ContentViewType { GRID, WHITEBOARD }

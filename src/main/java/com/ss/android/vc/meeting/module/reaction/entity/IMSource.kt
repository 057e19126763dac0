package com.ss.android.vc.meeting.module.reaction.entity

/** Which chat a message comes from: the meeting's own chat or the IM group chat. */
enum class IMSource { VC, IM }

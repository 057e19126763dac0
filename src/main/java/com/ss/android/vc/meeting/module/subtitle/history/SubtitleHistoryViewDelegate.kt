package com.ss.android.vc.meeting.module.subtitle.history

/**
 * The history page's presenter as SubtitleHistoryControl's listener: the control passes on each
 * call of its contract, and the video chat it is asked for.
 */
interface SubtitleHistoryViewDelegate : SubtitleControlContract

package com.ss.android.vc.entity

/** The lock on the meeting's AI summary. */
class LockAISummary

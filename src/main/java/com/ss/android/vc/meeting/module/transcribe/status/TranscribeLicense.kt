package com.ss.android.vc.meeting.module.transcribe.status

/** The tenant's transcription licence as the meeting holds it; an invalid one blocks transcription. */
class TranscribeLicense(val isValid: Boolean)

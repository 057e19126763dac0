package com.ss.android.vc.meeting.utils

class ActiveSpeakerCalculator {
    interface ActiveSpeakerListener
}

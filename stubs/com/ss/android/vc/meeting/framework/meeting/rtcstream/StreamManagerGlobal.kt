// Stand-in for the RTC media engine's stream manager; nothing in the build calls it.
package com.ss.android.vc.meeting.framework.meeting.rtcstream

interface StreamManagerGlobal

package com.ss.android.vc.meeting.framework.meeting

interface DisplayMode

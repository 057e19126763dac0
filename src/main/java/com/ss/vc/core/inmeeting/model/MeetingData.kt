package com.ss.vc.core.inmeeting.model

interface MeetingData

package com.ss.android.vc.meeting.module.hostsharescreen

interface HostShareScreenModule

package com.ss.android.vc.entity

/** How a meeting can be joined from a SIP room system. */
class VideoChatSIPSetting

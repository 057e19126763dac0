package com.ss.android.vc.lark.setting

interface VideoChatSetting

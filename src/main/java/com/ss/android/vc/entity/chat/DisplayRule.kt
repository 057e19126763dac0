package com.ss.android.vc.entity.chat

/** How a translated chat message is shown. */
enum class DisplayRule

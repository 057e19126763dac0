package com.ss.android.vc.entity

/** A user's profile as the meeting knows it. */
data class UserInfo(val userId: String)

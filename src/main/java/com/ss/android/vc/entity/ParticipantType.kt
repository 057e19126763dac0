package com.ss.android.vc.entity

/** What kind of client a participant joined with. */
enum class ParticipantType { LARK_USER }

package com.ss.android.vc.entity

/** A participant as a list shows them. */
data class ParticipantItem(val userId: String)

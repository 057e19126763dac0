package com.ss.android.vc.entity

/** A quick-action card of the AI assistant's chat: its id and what it asks for. */
data class MyAIQuickActionConfig(val id: String, val type: ActionType)

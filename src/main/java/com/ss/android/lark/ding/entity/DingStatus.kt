package com.ss.android.lark.ding.entity

/** Whether an urgent ("ding") message was confirmed by its receiver. */
enum class DingStatus { UNCONFIRMED, CONFIRMED }

package com.ss.android.lark.mail.impl.compose.oblalin.entity

/** Where an inline-AI task stands. */
enum class OblaLinTaskStatus {
    Init, Running, Finished, Failed;

    fun isInitStatus(): Boolean = this == Init
}

/** Whether the user took the AI's output. */
enum class FeedBackChoice { Unselected, Adopted, Discarded }

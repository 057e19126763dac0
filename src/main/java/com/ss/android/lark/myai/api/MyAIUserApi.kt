package com.ss.android.lark.myai.api

/** The AI assistant API of one user; released when the user leaves. */
interface MyAIUserApi {
    fun release()

    /** What a user's scope holds to give that user's assistant API. */
    interface MyAIUserApiKey {
        fun getMyAIApi(): MyAIApi
    }
}

/** Whether the user joined the assistant's experience plan. */
enum class ExperienceStatus { UNKNOWN, JOINED, NOT_JOINED }

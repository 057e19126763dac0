/*
 * Declares the experience-plan contract: a StateFlow of ExperienceStatus to observe, a suspend
 * call that fetches it once, and a suspend update that returns a Result.
 */
package com.ss.android.lark.myai.api

import com.ss.android.lark.pb.office_ai.PutMyAIUserExperiencePlanResponse

import kotlinx.coroutines.flow.StateFlow

interface MyAIExperiencePlanApi {

    /**
     * 观察 Status
     */
    fun getStatus(): StateFlow<ExperienceStatus>

    /**
     * 获取当前的 Status
     */
    suspend fun fetchCurrentStatus(): ExperienceStatus

    /**
     * 更新 Status
     */
    suspend fun updateExperiencePlan(isChecked: Boolean): Result<PutMyAIUserExperiencePlanResponse>
}

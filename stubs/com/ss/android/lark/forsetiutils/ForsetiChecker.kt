// Stand-in for the device-security policy SDK: answers from the policy it was handed (none by
// default), as the SDK answers from the policy the tenant's administrator pushed.
package com.ss.android.lark.forsetiutils

enum class BizType { VC }

object ForsetiChecker {
    private var enabled = false
    private val enabledBizTypes = mutableSetOf<BizType>()

    fun setPolicy(enabled: Boolean, bizTypes: Set<BizType>) {
        this.enabled = enabled
        enabledBizTypes.clear()
        enabledBizTypes.addAll(bizTypes)
    }

    fun isEnabled(): Boolean = enabled

    fun isBizEnabled(bizType: BizType): Boolean = bizType in enabledBizTypes
}

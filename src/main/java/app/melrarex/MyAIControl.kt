/*
 * Control-side contract for forwarding AI usage and reporting whether the panel is expanded.
 */
package app.melrarex

import aiusage.AiUsage
import com.ss.android.vc.mvpBase.MvpView

interface MyAIControl : MvpView {
    fun notifyAiUsage(aiUsage: AiUsage?, isFromPush: Boolean)

    fun isExpanded(): Boolean
}

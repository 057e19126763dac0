/*
 * Receives AI usage updates, with a flag telling whether they came from a push.
 */
package app.melrarex

import aiusage.AiUsage
import com.ss.android.vc.mvpBase.MvpLiveView

interface MyAIControlListener : MvpLiveView {
    fun notifyAiUsage(aiUsage: AiUsage?, isFromPush: Boolean)
}

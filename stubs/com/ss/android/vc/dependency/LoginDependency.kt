// Stand-in for the host app's AI assistant service, which the sign-in dependency hands out to a
// signed-in user: it opens the assistant's chat view, starts the assistant's chat for a meeting that
// has it, and its purchase page answers "not paid"; it also hands out the signed-in user's session.
package com.ss.android.vc.dependency

import android.app.Activity
import com.bytedance.lark.sdk.MeetingServer
import com.ss.android.lark.myai.export.MyAIChatParams
import com.ss.android.lark.myai.export.MyAIChatView
import com.ss.android.lark.passportc.api.SignInStandIn
import com.ss.android.vc.meeting.module.myai.mvp.MyAIInitParams
import request.ApiError
import request.RequestCallback

interface MyAIDependency {
    fun createMyAIChatView(activity: Activity, params: MyAIChatParams): MyAIChatView?

    /** Starts the assistant's chat for the meeting, or answers an error when the meeting has none. */
    fun initChatMode(meetingId: String, callback: RequestCallback<MyAIInitParams>)

    /** Opens the purchase page for [source]; answers whether the tenant has paid. */
    fun openBuyPage(source: String): Boolean

    fun isPaid(): Boolean
}

object LoginDependency {
    private val myAI = object : MyAIDependency {
        override fun createMyAIChatView(activity: Activity, params: MyAIChatParams) = MyAIChatView(params)

        override fun initChatMode(meetingId: String, callback: RequestCallback<MyAIInitParams>) {
            if (MeetingServer.isMyAIChatEnabled(meetingId)) {
                callback.onSuccess(MyAIInitParams("ai-chat-$meetingId", "vc-$meetingId"))
            } else {
                callback.onError(ApiError(404, "the meeting has no assistant chat"))
            }
        }

        override fun openBuyPage(source: String) = isPaid()

        override fun isPaid() = false
    }

    /** The signed-in user's session. */
    val userSession: com.ss.android.lark.passportc.entity.UserSession
        get() = SignInStandIn.get().session

    @JvmStatic
    fun getLoginDependency(): LoginDependency = this

    @JvmStatic
    fun getMyAIDependency(): MyAIDependency? = if (SignInStandIn.get().session != null) myAI else null

    /** The signed-in user's id, or null while no one is signed in. */
    @JvmStatic
    fun getCurrentUserId(): String? = SignInStandIn.get().session?.userId
}

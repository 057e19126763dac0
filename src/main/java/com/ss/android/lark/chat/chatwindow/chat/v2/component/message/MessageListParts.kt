package com.ss.android.lark.chat.chatwindow.chat.v2.component.message

import com.ss.android.lark.chat.core.model.entity.ChatMessageResponse
import com.ss.android.lark.chat.chatwindow.chat.v2.push.MessagePushAdapter
import com.ss.android.lark.im.sdk.service.LazyMessageService
import com.ss.android.lark.im.sdk.service.PullMessageParam
import tz2.FetchResult
import java.util.concurrent.Callable

/** Tells which message became visible. */
class MessageVisibleManager {
    class MessageVisibleEntity(val messageId: String, val position: Int)
}

/** Gives the list its rows. */
interface MessageItemProvider

/** Makes the request that fetches a chat's first page. */
interface BottomBarViewControl {
    fun createFetchRequest(chatId: String, showPosition: Int): Callable<FetchResult<Any>>
}

/**
 * Pulls the first page from the message service: the page at showPosition, or the last page when
 * it is negative.
 */
class DefaultBottomBarViewControl : BottomBarViewControl {
    override fun createFetchRequest(chatId: String, showPosition: Int): Callable<FetchResult<Any>> = Callable {
        val service = LazyMessageService() ?: return@Callable FetchResult<Any>(false, "no message service", null)
        val count = service.getMessageCount(chatId)
        val start = if (showPosition > 0) showPosition else Math.max(1, count - 14)
        FetchResult<Any>(true, null, service.pullMessageResponse(PullMessageParam(chatId, (start until start + 15).toList())))
    }
}

/**
 * Loads the first page: the push holder starts holding this chat's pushes, then the request runs.
 * A failure comes back as the ErrorResult.
 */
fun loadFirstPageData(
    request: Callable<FetchResult<Any>>,
    pushDataHolder: MessagePushAdapter?,
    chatId: String,
    repository: DefaultMessageListRepository
): Result<Any?> {
    pushDataHolder?.attach(chatId)
    val result = request.call()
    return if (result.isSuccess) Result.success(result.data as? ChatMessageResponse)
    else Result.failure(com.norriren.framework.callback.Entity.ErrorResult.Builder.newBuilder().message(result.message).build())
}

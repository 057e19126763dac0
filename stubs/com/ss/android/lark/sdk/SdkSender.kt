// Stand-in for the native SDK's request sender: a command's request goes to the server stand-in
// that answers it, and the answer's bytes come back through the caller's parser.
package com.ss.android.lark.sdk

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.settings.v1.GetSettingsRequest
import com.bytedance.lark.pb.settings.v1.GetSettingsResponse
import com.bytedance.lark.sdk.SettingsServer
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback

object SdkSender {
    interface IParser {
        fun parse(payload: ByteArray): Any?
    }

    @JvmStatic
    fun <T> asynSendRequestNonWrap(command: Command, request: Any, callback: IGetDataCallback<T>, parser: IParser) {
        val payload = when (command) {
            Command.GET_SETTINGS -> GetSettingsResponse.ADAPTER.encode(
                SettingsServer.getSettings((request as GetSettingsRequest.Builder).build())
            )
            else -> {
                callback.onError(ErrorResult.Builder.create().message("unknown command $command").build())
                return
            }
        }
        @Suppress("UNCHECKED_CAST")
        val result = try {
            parser.parse(payload) as T
        } catch (e: Exception) {
            callback.onError(ErrorResult(e))
            return
        }
        callback.onSuccess(result)
    }
}

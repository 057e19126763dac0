package com.ss.android.vc.meeting.module.myai.mvp

import com.ss.android.lark.app.R
import com.ss.android.vc.common.utils.ToastUtils
import com.ss.vc.base.platform.impl.Logger2
import request.ApiError
import request.RequestCallback

/**
 * 初始化 ChatMode 请求的回调
 */
class ChatModeInitCallback(
    private val self: BottomBarViewControl,
    private val callback: RequestCallback<MyAIInitParams>
) : RequestCallback<MyAIInitParams> {
    /**
     * A null payload counts as a failure: it shows a toast, tracks an error with no code, and
     * reports the failure to the wrapped callback.
     */
    override fun onSuccess(data: MyAIInitParams?) {
        if (data != null) {
            Logger2.info(self.TAG, "[initChatMode]", "onSuccess, $data")
            callback.onSuccess(data)
            self.eventRepo?.getMyAIEventTracker()?.track("my_ai_start", false, null)
        } else {
            ToastUtils.showToast(R.string.View_VM_ErrorTryAgain)
            self.eventRepo?.getMyAIEventTracker()?.track("my_ai_start", true, null)
            callback.onError(null)
        }
    }

    override fun onError(error: ApiError?) {
        super.onError(error)
        Logger2.error(self.TAG, "[initChatMode]", "error, $error")
        ToastUtils.showToast(R.string.View_VM_ErrorTryAgain)
        // The error code is tracked as null when error or its errorCode is null.
        self.eventRepo?.getMyAIEventTracker()?.track("my_ai_start", true, error?.errorCode?.toString())
        callback.onError(error)
    }
}

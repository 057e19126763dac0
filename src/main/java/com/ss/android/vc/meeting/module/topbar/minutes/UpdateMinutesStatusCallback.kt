/*
 * Handles the response of an update-minutes-status request: success does nothing, any error shows
 * one fixed toast, and the executor and error-action and popup hooks delegate to
 * RequestCallbackDefaults.
 */
package com.ss.android.vc.meeting.module.topbar.minutes

import android.os.Handler
import com.ss.android.lark.dajybz611.R
import com.ss.android.lark.pb.videochat.UpdateMinutesStatusResponse
import com.ss.android.vc.common.utils.ResourceUtils
import com.ss.android.vc.common.utils.ToastUtils
import callback.ApiError
import callback.RequestCallback
import callback.RequestCallbackDefaults

/**
 * 视频会议：更新妙记状态的回调
 */
class UpdateMinutesStatusCallback internal constructor() : RequestCallback<UpdateMinutesStatusResponse> {
    /**
     * The response, possibly null, is not read.
     */
    override fun onSuccess(data: UpdateMinutesStatusResponse?) {
    }

    override fun getExecutor(): Handler? {
        return RequestCallbackDefaults.getExecutor(this)
    }

    override fun onError(error: ApiError) {
        // The ApiError is not inspected, so every failure shows the same toast text.
        ToastUtils.showToast(ResourceUtils.getString(R.string.View_G_UnableEndRecordTryTry_Toast))
    }

    override fun onErrorActionInvoked(error: ApiError?) {
        RequestCallbackDefaults.onErrorActionInvoked(this, error)
    }

    override fun onErrorPopShown(error: ApiError?) {
        RequestCallbackDefaults.onErrorPopShown(this, error)
    }
}

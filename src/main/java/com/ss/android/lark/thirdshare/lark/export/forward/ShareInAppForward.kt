/*
 * Wraps a share-panel entity in CommonShareData, as text content or as a one-image list holding
 * the entity's path. It hands the data to ForwardApi with the caller's request code.
 */
package com.ss.android.lark.thirdshare.lark.export.forward

import android.content.Context
import com.ss.android.lark.biz.core.api.CommonShareData
import com.ss.android.lark.thirdshare.base.export.ShareEntity
import com.ss.android.lark.utils.ApiUtils
import forward.ForwardApi

/** Forwards what the share panel shares to a chat in the app. */
class ShareInAppForward {
    companion object {
        fun forwardText(context: Context, entity: ShareEntity, requestCode: Int) {
            forward(context, CommonShareData().apply { content = entity.content }, requestCode)
        }

        fun forwardImage(context: Context, entity: ShareEntity, requestCode: Int) {
            forward(context, CommonShareData().apply { images = arrayListOf(entity.content) }, requestCode)
        }

        private fun forward(context: Context, data: CommonShareData, requestCode: Int) {
            // When ApiUtils gives no ForwardApi, nothing happens and no error is raised.
            ApiUtils.getApi(ForwardApi::class.java)?.forward(context, data, requestCode)
        }
    }
}

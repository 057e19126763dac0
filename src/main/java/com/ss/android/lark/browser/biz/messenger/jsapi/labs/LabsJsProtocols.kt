/*
 * Handlers that a web labs page calls through the JS bridge. Each one reads the page's JSON params
 * and replies through the callback with a JSON object. Two read and write the device's feature
 * gates, two put up dialogs, one forwards text, one previews an image by key and one reports the
 * installed version.
 */
package com.ss.android.lark.browser.biz.messenger.jsapi.labs

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import com.norriren.framework.utils.ApkUtil
import com.ss.android.lark.app.R
import com.ss.android.lark.biz.core.api.CommonShareData
import com.ss.android.lark.featuregating.FeatureGatingModule
import com.ss.android.lark.image.ImageLoader
import com.ss.android.lark.image.api.SimpleTarget
import com.ss.android.lark.image.entity.EncryptImage
import com.ss.android.lark.main.app.MainActivity
import com.ss.android.lark.openapi.move.MvpPresenterBase.Callback
import com.ss.android.lark.openapi.move.MvpPresenterBase.JsProtocol
import com.ss.android.lark.utils.ApiUtils
import app.screenshot.ScreenshotPreviewActivity
import forward.ForwardApi
import org.json.JSONObject
import java.io.File

private fun success(): JSONObject = JSONObject().put("success", true)

/** {"keys": [...]} → {"fgs": {key: on}}: the feature gates as this device holds them. */
class LabsFetchLocalFgJsProtocol : JsProtocol {
    override fun handle(context: Context, params: JSONObject, callback: Callback) {
        // If keys is missing or is not an array, it is null, so the loop runs zero times and the
        // answer is {"fgs": {}}.
        val keys = params.optJSONArray("keys")
        val fgs = JSONObject()
        for (i in 0 until (keys?.length() ?: 0)) {
            val key = keys!!.getString(i)
            // For example, keys ["a", "a"] with gate a on give {"fgs": {"a": true}}, because a
            // repeated key overwrites its entry.
            fgs.put(key, FeatureGatingModule.getFeatureGatingService().isEnable(key))
        }
        callback.onResult(JSONObject().put("fgs", fgs))
    }
}

/** {"fgs": {key: on}}: the lab's switches are taken into the device's feature gates. */
class LabsSyncRemoteFgJsProtocol : JsProtocol {
    override fun handle(context: Context, params: JSONObject, callback: Callback) {
        // A missing fgs object counts as empty, so no gate changes and success is still answered.
        val fgs = params.optJSONObject("fgs") ?: JSONObject()
        for (key in fgs.keys()) {
            // getBoolean throws JSONException for a value that is neither a boolean nor the string
            // true or false. Keys set before that one stay set, and callback.onResult is not
            // reached.
            FeatureGatingModule.getFeatureGatingService().setEnable(key, fgs.getBoolean(key))
        }
        callback.onResult(success())
    }
}

/** Asks whether to restart the app so that changed switches take effect; a restart opens the main screen anew. */
class LabsRestartAlertJsProtocol : JsProtocol {
    override fun handle(context: Context, params: JSONObject, callback: Callback) {
        // Nothing is answered until a button is pressed: confirmed is true after the restart
        // intent and false for later. Closing the dialog without a button sends no answer.
        AlertDialog.Builder(context)
            .setMessage(R.string.platform_labs_restart_message)
            .setPositiveButton(R.string.platform_labs_restart) { _, _ ->
                context.startActivity(Intent(context, MainActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                // NEW_TASK with CLEAR_TASK clears the task's existing activities before
                // MainActivity starts, and the answer is sent after that start call.
                callback.onResult(JSONObject().put("confirmed", true))
            }
            .setNegativeButton(R.string.platform_labs_later) { _, _ -> callback.onResult(JSONObject().put("confirmed", false)) }
            .show()
    }
}

/** {"content": text}: forwards the text to a chat the user picks. */
class LabsForwardToChatJsProtocol : JsProtocol {
    override fun handle(context: Context, params: JSONObject, callback: Callback) {
        // optString never returns null, so content is non-null even when the page sent no text.
        val data = CommonShareData().apply { content = params.optString("content") }
        ApiUtils.getApi(ForwardApi::class.java).forward(context, data, -1)
        // Success is answered as soon as forward returns, without knowing which chat, if any, the
        // user picked.
        callback.onResult(success())
    }
}

/** {"imageKey": key}: shows the image; an image the server lacks answers errorCode 404. */
class LabsImagePreviewJsProtocol : JsProtocol {
    override fun handle(context: Context, params: JSONObject, callback: Callback) {
        // The key is wrapped as an EncryptImage and downloaded to a file, and the answer comes
        // from one of the two target callbacks.
        ImageLoader.with(context).load(EncryptImage(params.optString("imageKey"))).downloadOnly(object : SimpleTarget<File>() {
            override fun onResourceReady(resource: File) {
                context.startActivity(ScreenshotPreviewActivity.intent(context, resource.absolutePath))
                callback.onResult(success())
            }

            override fun onLoadFailed(errorDrawable: android.graphics.drawable.Drawable?) {
                // Any load failure answers errorCode 404, whatever its cause.
                callback.onResult(JSONObject().put("errorCode", 404))
            }
        })
    }
}

/** The installed version: {"versionName", "versionCode"}. */
class LabsFetchUpgradeInfoJsProtocol : JsProtocol {
    override fun handle(context: Context, params: JSONObject, callback: Callback) {
        callback.onResult(JSONObject()
            .put("versionName", ApkUtil.getAppVersionName(context))
            .put("versionCode", ApkUtil.getUpdateVersionCode(context)))
    }
}

/** Tells the user that the feature needs a newer version of the app. */
class LabsShowAppUpdateAlertJsProtocol : JsProtocol {
    override fun handle(context: Context, params: JSONObject, callback: Callback) {
        AlertDialog.Builder(context)
            .setMessage(context.getString(R.string.platform_labs_update_message, ApkUtil.getAppVersionName(context)))
            .setPositiveButton(android.R.string.ok, null)
            .show()
        // Success is answered right after show, before the user presses OK.
        callback.onResult(success())
    }
}

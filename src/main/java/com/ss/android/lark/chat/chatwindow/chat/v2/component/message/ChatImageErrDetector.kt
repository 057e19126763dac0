/*
 * Tracks chat image loads that failed and, 1.5 seconds after each failure, re-inspects the message
 * list to classify the cause, then sends one error event per failure through AppreciableKit.
 * onImageLoadFailed records a pending entry in resultMap and a start token in reportMsgMap, then
 * schedules checkImageLoad on the UI executor. markSuccess flips an existing entry to true, so the
 * later check reports TYPE_SUCCESS instead. bind must have run for the check to inspect the list,
 * and reset drops the list references and all pending entries. All this state sits in the
 * companion object, so every detector instance shares one bound list and one pair of maps.
 */
package com.ss.android.lark.chat.chatwindow.chat.v2.component.message

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.UICallbackExecutor
import com.ss.android.lark.appreciablelib.AppreciableKit
import com.ss.android.lark.appreciablelib.Biz
import com.ss.android.lark.appreciablelib.ErrorLevel
import com.ss.android.lark.appreciablelib.ErrorParams
import com.ss.android.lark.appreciablelib.Event
import com.ss.android.lark.appreciablelib.Scene
import com.ss.android.lark.chat.chatwindow.chat.ChatAdapter
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.chat.entity.message.content.ImageContent
import com.ss.android.lark.chat.utils.ImageUtils
import com.ss.android.lark.image.impl.ImageErrorRecord
import com.ss.android.lark.log.Log
import ij3.FeatureGate
import uy6.ChatLogger
import java.lang.ref.WeakReference
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap

/**
 * 图片加载失败后延时检测失败原因并上报
 */
class ChatImageErrDetector(fgService: FeatureGate) {
    companion object {
        private val TAG = "ChatImageErrDetector"

        /**
         * Weak references keep the detector from holding the list or adapter alive; a null field
         * here is what checkImageLoad treats as the chat having been left.
         */
        private var recyclerRef: WeakReference<RecyclerView>? = null
        private var adapterRef: WeakReference<ChatAdapter>? = null
        /**
         * Per (message, image) state: false while a failure waits for its check, true once
         * markSuccess saw the image load later; reportError removes the entry.
         */
        private val resultMap: ConcurrentMap<DetectKey, Boolean> = ConcurrentHashMap()
        /**
         * Token returned by AppreciableKit start for each failure; reportError sends an event only
         * while a token exists and then removes it, so each token yields at most one error event.
         */
        private val reportMsgMap = ConcurrentHashMap<DetectKey, String>()

        private fun retryCheck(detector: ChatImageErrDetector, msgId: String, imageKey: String) {
            detector.checkImageLoad(msgId, imageKey)
        }
    }

    /**
     * Read once at construction; when false, reset, bind, markSuccess and onImageLoadFailed all
     * return at once and nothing is recorded.
     */
    private val enabled = fgService.isEnable("lark.image.err.detect")

    /**
     * After this, a check that is still scheduled finds no bound list and no token, so it only
     * logs and sends nothing.
     */
    fun reset() {
        if (!enabled) {
            return
        }
        recyclerRef = null
        adapterRef = null
        resultMap.clear()
        reportMsgMap.clear()
    }

    /**
     * Picks the error type in a fixed order: list unbound, entry already removed, later success,
     * no visible range, no visible messages, then the message's status, type, image set, image and
     * key. A real load failure is reported only when all of these match. Only visible positions
     * are searched, so a message scrolled out of view is reported as TYPE_MESSAGE_NOT_EXIST.
     */
    private fun checkImageLoad(msgId: String, imageKey: String) {
        if (recyclerRef == null || adapterRef == null) {
            ChatLogger.d("modules/biz/im/chat-core/", TAG, "61")
            Log.i("ChatImageDetector", "exit chat when detect")
            // 聊天页面已关闭
            reportError(msgId, imageKey, ErrorType.TYPE_EXIT_CHAT)
            return
        }
        // 已上报过，无需再次上报
        if (resultMap[DetectKey(msgId, imageKey)] == null) {
            ChatLogger.d("modules/biz/im/chat-core/", TAG, "68")
            Log.i("ChatImageDetector", "has reported")
            return
        }
        if (resultMap[DetectKey(msgId, imageKey)] == true) {
            ChatLogger.d("modules/biz/im/chat-core/", TAG, "74")
            Log.i("ChatImageDetector", "success after failed")
            reportError(msgId, imageKey, ErrorType.TYPE_SUCCESS)
            return
        }
        // recyclerRef is already known to be non-null; if the referent was collected or no layout
        // manager is set, the check ends here without sending anything.
        val weakRecycler = recyclerRef ?: return
        val recycler = weakRecycler.get() ?: return
        val layoutManager = recycler.layoutManager ?: return
        val firstVisible: Int
        val lastVisible: Int
        // The visible range is read only from a LinearLayoutManager; any other manager gives
        // NO_POSITION (-1), which the next test reports as an empty data list.
        if (layoutManager is LinearLayoutManager) {
            firstVisible = layoutManager.findFirstVisibleItemPosition()
            lastVisible = layoutManager.findLastVisibleItemPosition()
        } else {
            firstVisible = RecyclerView.NO_POSITION
            lastVisible = RecyclerView.NO_POSITION
        }
        if (firstVisible < 0 || lastVisible < 0) {
            ChatLogger.d("modules/biz/im/chat-core/", TAG, "88")
            Log.i("ChatImageDetector", "current data list is empty")
            reportError(msgId, imageKey, ErrorType.TYPE_DATA_LIST_EMPTY)
            return
        }
        // 查询是否还存在msgId对应的图片消息
        val adapter = adapterRef?.get()
        // If the adapter's referent was collected, adapter is null and dataList is null, which
        // also counts as empty.
        val dataList = adapter?.getMessagesInRange(firstVisible, lastVisible, true)
        if (dataList.isNullOrEmpty()) {
            ChatLogger.d("modules/biz/im/chat-core/", TAG, "94")
            Log.i("ChatImageDetector", "current data list is empty")
            reportError(msgId, imageKey, ErrorType.TYPE_DATA_LIST_EMPTY)
            return
        }
        // The first message whose id equals msgId decides the outcome, because every branch inside
        // returns.
        for (msg in dataList) {
            if (msg.id == msgId) {
                // 消息状态异常（如已撤回）
                if (msg.getMessageStatus() != Message.Status.NORMAL) {
                    reportError(msgId, imageKey, ErrorType.TYPE_MESSAGE_RECALL)
                    return
                }
                if (msg.type == Message.Type.IMAGE && msg.getMessageInfo().getContent() is ImageContent) {
                    val content = msg.getMessageInfo().getContent() as ImageContent
                    val imageSet = content.imageSet
                    if (imageSet == null) {
                        reportError(msgId, imageKey, ErrorType.TYPE_IMAGE_SET_EMPTY)
                        return
                    }
                    val image = ImageUtils.getImage(imageSet)
                    if (image == null) {
                        reportError(msgId, imageKey, ErrorType.TYPE_IMAGE_EMPTY)
                        return
                    }
                    // The failed load used imageKey; if the message now resolves to a different
                    // key, the failure is classed as a key mismatch rather than a real failure.
                    if (image.key != imageKey) {
                        reportError(msgId, imageKey, ErrorType.TYPE_IMAGE_KEY_NOT_EQUAL)
                        return
                    }
                    // 网络或者其他问题，图片真的加载失败
                    val errorResult = ImageErrorRecord.getErrorResult(imageKey)
                    // errorResult may be null, in which case reportError falls back to this type's
                    // code of -1.
                    reportError(msgId, imageKey, ErrorType.TYPE_IMAGE_LOAD_REAL_FAILED, errorResult)
                    return
                } else {
                    reportError(msgId, imageKey, ErrorType.TYPE_MESSAGE_NOT_IMAGE)
                    return
                }
            }
        }
        // msgId对应的图片消息不存在了
        reportError(msgId, imageKey, ErrorType.TYPE_MESSAGE_NOT_EXIST)
    }

    /**
     * recyclerView may be null, but the WeakReference itself is non-null, so checkImageLoad passes
     * its first test and then returns at weakRecycler.get() without reporting.
     */
    fun bind(recyclerView: RecyclerView?, adapter: ChatAdapter) {
        if (!enabled) {
            return
        }
        recyclerRef = WeakReference<RecyclerView>(recyclerView)
        adapterRef = WeakReference(adapter)
    }

    /**
     * Only an existing entry is flipped, so a success with no earlier failure for the same pair
     * adds nothing; the pending check then reports TYPE_SUCCESS with code 101.
     */
    fun markSuccess(msgId: String, imageKey: String?) {
        if (!enabled) {
            return
        }
        if (imageKey == null) {
            return
        }
        if (!resultMap.containsKey(DetectKey(msgId, imageKey))) {
            return
        }
        resultMap[DetectKey(msgId, imageKey)] = true
    }

    /**
     * A repeated failure for the same pair resets the entry to false, replaces the token and
     * schedules another check. The first check that reaches reportError removes both entries, so
     * the later check returns at the already-reported test.
     */
    fun onImageLoadFailed(msgId: String, imageKey: String?) {
        if (!enabled) {
            return
        }
        if (imageKey == null) {
            return
        }
        resultMap[DetectKey(msgId, imageKey)] = false
        reportMsgMap[DetectKey(msgId, imageKey)] = AppreciableKit.getInstance().start(Biz.Messenger, Scene.Chat, Event.image_load_real_failed, "ChatWindowActivity", true)
        // 延时1.5秒检测
        UICallbackExecutor.executeDelayed({
            // The lambda captures this, so the detector stays reachable until the delay has
            // passed.
            retryCheck(this, msgId, imageKey)
        }, 1500L)
    }

    /**
     * Sends the image library's error code when errorResult is given and the enum code otherwise;
     * for example, TYPE_MESSAGE_RECALL sends 103. Both map entries for the pair are then removed.
     */
    private fun reportError(msgId: String, imageKey: String, errorType: ErrorType, errorResult: ErrorResult? = null) {
        val key = DetectKey(msgId, imageKey)
        if (reportMsgMap[key] == null) {
            val msg = "report key is empty, msgId:$msgId, imageKey:$imageKey, errorType:$errorType"
            ChatLogger.d("modules/biz/im/chat-core/", TAG, "143")
            Log.i("ChatImageDetector", msg)
            return
        }
        val params = ErrorParams(
            Biz.Messenger, Scene.Chat, Event.image_load_real_failed,
            com.ss.android.lark.appreciablelib.ErrorType.Unknown, ErrorLevel.Fatal,
            if (errorResult != null) errorResult.getErrorCode() else errorType.code, null, "ChatWindow",
            errorType.errorMsg, true, null,
            buildErrorParams(msgId, imageKey), null
        )
        AppreciableKit.getInstance()
            .error(params)
        reportMsgMap.remove(key)
        resultMap.remove(key)
    }

    private fun buildErrorParams(messageId: String, imageKey: String): HashMap<String, Any> {
        return hashMapOf("message_id" to messageId, "image_key" to imageKey)
    }

    /**
     * Codes 100 to 108 name the cause chosen in checkImageLoad; TYPE_IMAGE_LOAD_REAL_FAILED uses
     * -1 and is the only type reported with an ErrorResult.
     */
    enum class ErrorType(val code: Int, val errorMsg: String) {
        TYPE_EXIT_CHAT(100, "user exit chat"),
        TYPE_SUCCESS(101, "load success"),
        TYPE_DATA_LIST_EMPTY(102, "data list empty"),
        TYPE_MESSAGE_RECALL(103, "message recall"),
        TYPE_MESSAGE_NOT_IMAGE(104, "message not image"),
        TYPE_IMAGE_SET_EMPTY(105, "imageSet is empty"),
        TYPE_IMAGE_EMPTY(106, "image is empty"),
        TYPE_IMAGE_KEY_NOT_EQUAL(107, "image key is not equal"),
        TYPE_MESSAGE_NOT_EXIST(108, "message not exist"),
        TYPE_IMAGE_LOAD_REAL_FAILED(-1, "image load real failed"),
    }

    /**
     * equals and hashCode both use msgId and imageKey, so a fresh DetectKey built from the same
     * strings finds the existing map entries.
     */
    class DetectKey constructor(
        private val msgId: String,
        private val imageKey: String
    ) {
        override fun hashCode(): Int {
            return Objects.hash(msgId, imageKey)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is DetectKey) {
                return false
            }

            if (msgId != other.msgId) {
                return false
            }
            if (imageKey != other.imageKey) {
                return false
            }

            return true
        }

        override fun toString(): String {
            return "DetectData(msgId=$msgId, imageKey=$imageKey)"
        }
    }
}

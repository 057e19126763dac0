/*
 * Gathers host-app state behind one object of static accessors and nested helper objects: app
 * identity and versions, device and account data from the passport service, feature gates,
 * settings, language, URL handling, image download, process name and key-value storage. Nothing in
 * the shown code caches a service or value, so each call reads the current state. Two asynchronous
 * chains run through it. A URL preview request may download its icon through ImageDownloader and
 * then delivers one JSON string to the caller. A settings request goes out through SdkSender, is
 * decoded by SettingsParser, and getSettingsFromString turns the resulting map into a JSON object
 * string. The only shared mutable state is in DebugLog.
 */
package app.bridge

import android.app.Application
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.SystemClock
import android.text.TextUtils
import android.util.Base64
import androidx.core.util.Consumer
import com.bytedance.apm.ApmAgent
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.settings.v1.GetSettingsRequest
import com.bytedance.lark.pb.settings.v1.GetSettingsResponse
import com.bytedance.lark.sdk.SdkStatus
import com.google.gson.JsonObject
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.norriren.framework.utils.ApkUtil
import com.norriren.framework.utils.DevEnvUtil
import com.norriren.framework.utils.ProcessUtils
import com.ss.android.lark.appsetting.api.SettingManager
import com.ss.android.lark.biz.core.api.UrlParams
import com.ss.android.lark.component.appcontext.LarkAppContext
import com.ss.android.lark.export.entity.preview.UrlInlinePreviewEntity
import com.ss.android.lark.featuregating.FeatureGatingModule
import com.ss.android.lark.flutter.container.api.LarkUserInfo
import com.ss.android.lark.image.ImageLoader
import com.ss.android.lark.image.api.SimpleTarget
import com.ss.android.lark.image.entity.EncryptImage
import com.ss.android.lark.monitor.callback.DevicePerfManager
import com.ss.android.lark.passport_api.IPassportApi
import com.ss.android.lark.sdk.SdkSender
import com.ss.android.lark.storage.LarkKVStorage
import com.ss.android.lark.utils.ApiUtils
import com.ss.android.lark.utils.LarkContext
import com.ss.android.lark.zaltaza.base.FlutterPluginApi
import com.suite.lark.component.protocol.Biz
import urlpreview.UrlPreviewApi
import device.DeviceInfoApi
import biz.BizUtils
import router.RouterService
import scheme.SchemeRouter
import language.ModuleHolder
import domain.DomainConfigManager
import appready.OnAppReadyListener
import org.json.JSONObject
import java.io.File
import java.net.URLEncoder

/**
 * Facade for reading host-app state.
 */
internal object AppInfo {

    /**
     * Every helper below that needs an Application or Context calls this on each use rather than
     * keeping a reference.
     */
    @JvmStatic
    fun getApp(): Application = LarkContext.getApplication()

    /**
     * Pairs with elapsedSince: take a stamp here and pass it back later. Uptime stops during deep
     * sleep, so durations exclude sleep. Never mix it with wall-clock values.
     */
    @JvmStatic
    fun uptime(): Long = SystemClock.uptimeMillis()

    @JvmStatic
    fun isLowDevice(): Boolean = DevicePerfManager.getInstance().isLowDevice()

    /**
     * Subtracts the given uptime stamp from the current one, e.g. since = 1000 and now = 1500
     * gives 500 ms. A stamp from another clock gives a meaningless result.
     */
    @JvmStatic
    fun elapsedSince(since: Long): Long = SystemClock.uptimeMillis() - since

    @JvmStatic
    fun isDebugMode(): Boolean = DevEnvUtil.isDebugMode(getApp())

    @JvmStatic
    fun isDevelopPackage(): Boolean = DevEnvUtil.isDevelopPackage(getApp())

    /**
     * The numeric update version code is returned as its decimal string.
     */
    @JvmStatic
    fun getUpdateVersion(): String = ApkUtil.getUpdateVersionCode(getApp()).toString()

    /**
     * Nullable; getCommonParams turns null into an empty string so the map never holds null.
     */
    @JvmStatic
    fun getDeviceId(): String? = ApiUtils.getApi(DeviceInfoApi::class.java).getDeviceId()

    @JvmStatic
    fun getInstallId(): String? = ApiUtils.getApi(IPassportApi::class.java).installId

    @JvmStatic
    fun getAppVersion(): String = ApkUtil.getAppVersionName(getApp())

    @JvmStatic
    fun getAppId(): String = LarkAppContext.getInstance().appIdInfo().getAppId().toString()

    /**
     * Builds a new six-entry map on each call. The channel is "local_test" in debug mode and
     * "normal" otherwise. appId repeats the lookup in getAppId rather than calling it.
     */
    @JvmStatic
    fun getCommonParams(): Map<String, String> {
        val context = getApp()
        val isDebug = isDebugMode()
        return hashMapOf(
            "appId" to LarkAppContext.getInstance().appIdInfo().getAppId().toString(),
            "appName" to context.packageName,
            "appVersion" to getAppVersion(),
            "channel" to if (isDebug) "local_test" else "normal",
            "deviceId" to getDeviceId().orEmpty(),
            "updateVersionCode" to getUpdateVersion(),
        )
    }

    /**
     * When extraLog is null, a fresh JSONObject is used. Either way the tenant id from
     * PassportInfo is put into that object, which is then passed as the event's log argument, so a
     * supplied object is the one that receives tenant_id.
     */
    @JvmStatic
    fun reportEvent(
        serviceName: String,
        category: JSONObject?,
        metric: JSONObject?,
        extraLog: JSONObject?,
    ) {
        val log = extraLog ?: JSONObject()
        JsonUtils.put(log, "tenant_id", PassportInfo.getTenantId())
        ApmAgent.monitorEvent(serviceName, category, metric, log)
    }

    @JvmStatic
    fun isUsPackage(): Boolean = LarkAppContext.getInstance().buildConfig().isUsPackage

    /**
     * Language lookups go through the module holder on each call, so a change of language setting
     * is seen by the next call.
     */
    internal object LanguageHelper {
        /**
         * Current UI language tag, lowercased.
         */
        @JvmStatic
        fun getLanguageTag(): String =
            ModuleHolder.getModule().languageSettingService.let { it.getLanguageLocalTag(it.getLanguageSetting()) }.lowercase()

        /**
         * Returns the setting object itself; getLanguageTag feeds this same value into
         * getLanguageLocalTag before lowercasing.
         */
        @JvmStatic
        fun getLocale(): java.util.Locale = ModuleHolder.getModule().languageSettingService.getLanguageSetting()

        /** Registers a listener on the language setting service that runs [runnable], swallowing any error. */
        @JvmStatic
        fun runAfterInit(runnable: Runnable) {
            ModuleHolder.getModule().languageSettingService.registerAppReadyListener(object : OnAppReadyListener {
                override fun onAppReady(app: Application) {
                    // Catching Throwable also stops Errors, so a failing runnable never propagates
                    // into the service's listener dispatch. The failure is dropped without any
                    // log.
                    try { runnable.run() } catch (ignored: Throwable) {}
                }
            })
        }
    }

    /**
     * Each call creates its own UrlPreviewCallback, so concurrent previews never share a result
     * map.
     */
    internal object UrlPreviewHelper {
        @JvmStatic
        fun generatePreview(
            url: String,
            useIconBase64: Boolean,
            callback: Consumer<String>,
        ) {
            ApiUtils.getApi(UrlPreviewApi::class.java)
                .generateUrlPreview(url, UrlPreviewCallback(url, useIconBase64, callback))
        }

        /**
         * Delivers exactly one JSON string per path. It always holds "url", adds "title" when
         * present, and adds "iconBase64" or "iconPath" when the icon downloads. For example, a
         * result titled Doc with no icon key yields {"url":…,"title":"Doc"} at once.
         */
        private class UrlPreviewCallback(
            private val url: String,
            private val useIconBase64: Boolean,
            private val callback: Consumer<String>
        ) : IGetDataCallback<UrlInlinePreviewEntity> {

            /**
             * Exceptions thrown by the consumer or by serialization are logged and swallowed, so
             * they never escape into the preview or download callbacks.
             */
            private fun postResult(map: Map<String, Any?>) {
                try {
                    callback.accept(JSONObject(map).toString())
                } catch (e: Exception) {
                    Logger2.logError("catch UrlPreview Err: $e")
                }
            }

            override fun onSuccess(urlInlinePreviewEntity: UrlInlinePreviewEntity?) {
                Logger2.log("UrlPreview success")
                val map = hashMapOf<String, Any?>("url" to url)
                // A null entity still produces a result carrying just the url, so the caller is
                // never left waiting.
                if (urlInlinePreviewEntity == null) {
                    Logger2.log("UrlPreview result is null")
                    postResult(map)
                    return
                }
                if (urlInlinePreviewEntity.title != null) {
                    Logger2.log("UrlPreview title: ${urlInlinePreviewEntity.title}")
                    map["title"] = urlInlinePreviewEntity.title
                }
                // Hands the same map to the icon callback, which adds its icon field next to url
                // and title before posting. Without an icon key the result is posted right away.
                urlInlinePreviewEntity.netIconKey?.let { netIconKey ->
                    ImageDownloader.downloadImage(netIconKey, UrlIconCallback(useIconBase64, map, this))
                } ?: run { postResult(map) }
            }

            /**
             * Failure still posts a map with only the url, so the consumer cannot tell failure
             * from an empty preview except by the missing keys.
             */
            override fun onError(err: ErrorResult) {
                val map = hashMapOf<String, Any?>("url" to url)
                postResult(map)
                Logger2.logErrorResult("UrlPreview", err)
            }

            /**
             * Shares the owner's map and posts through the owner's private postResult, which a
             * nested class is allowed to call.
             */
            private class UrlIconCallback(
                private val useIconBase64: Boolean,
                private val map: HashMap<String, Any?>,
                private val owner: UrlPreviewCallback
            ) : IGetDataCallback<File> {
                override fun onSuccess(returnFile: File) {
                    Logger2.log("UrlPreview icon success${SdkStatus.describe()}")
                    // In base64 mode a null or empty encoding adds no icon key but still posts.
                    // Otherwise the downloaded file's absolute path is sent as iconPath.
                    if (useIconBase64) {
                        val encodeFile = ImageDownloader.encodeBase64(returnFile)
                        if (!encodeFile.isNullOrEmpty())
                            map["iconBase64"] = encodeFile
                    } else map["iconPath"] = returnFile.absolutePath
                    owner.postResult(map)
                }

                /**
                 * A failed icon download still posts whatever the map already holds (url and
                 * perhaps title).
                 */
                override fun onError(err: ErrorResult) {
                    owner.postResult(map)
                    Logger2.logError("UrlPreview download Err: $err")
                }
            }
        }
    }

    internal object FeatureGate {
        @JvmStatic
        fun isEnabled(featureName: String): Boolean =
            FeatureGatingModule.getFeatureGatingService().isEnable(featureName)

        @JvmStatic
        fun isCurrentEnabled(featureName: String): Boolean =
            FeatureGatingModule.getFeatureGatingService().isCurrentEnable(featureName)

        /**
         * Chooses isCurrentEnabled when checkCurrent is true and isEnabled otherwise.
         */
        @JvmStatic
        fun isFeatureEnabled(featureName: String, checkCurrent: Boolean): Boolean =
            if (checkCurrent) isCurrentEnabled(featureName) else isEnabled(featureName)
    }

    internal object SettingsHelper {
        @JvmStatic
        fun <T> getSetting(settingClass: Class<T>): T =
            SettingManager.getInstance().get(settingClass)

        /**
         * Returns whatever SettingManager's asynchronous get returns; the value is delivered
         * through the callback.
         */
        @JvmStatic
        fun <T> getSettingAsync(settingClass: Class<T>, callback: IGetDataCallback<T>) =
            SettingManager.getInstance().get(settingClass, callback)

        /**
         * Used by openUrlInContainer with the "applink" key to build its redirect host.
         */
        @JvmStatic
        fun getDomain2(key: String): String =
            DomainConfigManager.getDomainConfigService().getDomain(key)

        @JvmStatic
        fun getSettings(keyList: List<String>?, callback: IGetDataCallback<Map<String, String>>) {
            Logger2.logTagged("Settings", "getSettings, keyList:$keyList")
            // A null or empty key list answers synchronously with an empty map on the caller's
            // thread and sends no request.
            if (keyList.isNullOrEmpty()) {
                callback.onSuccess(emptyMap())
                return
            }
            val request = GetSettingsRequest.Builder()
                .fields(keyList)
            // The response bytes are decoded by SettingsParser, and the wrapper below only logs
            // before forwarding success or error to the caller.
            SdkSender.asynSendRequestNonWrap(
                Command.GET_SETTINGS,
                request,
                object : IGetDataCallback<Map<String, String>> {
                    override fun onSuccess(returnMapString: Map<String, String>) {
                        Logger2.logTagged("Settings", "onSuccess")
                        callback.onSuccess(returnMapString);
                    }

                    override fun onError(err: ErrorResult) {
                        Logger2.logTagged("Settings", "onError")
                        callback.onError(err)
                    }
                },
                SettingsParser,
            )
        }

        @JvmStatic
        fun getSettingsFromString(
            keysStr: String,
            keySep: String,
            callback: IGetDataCallback<String>
        ) {
            Logger2.logTagged("Settings", "getSettings, keysStr:$keysStr")
            // An empty key string or empty separator yields "" through onSuccess, never an error.
            if (keysStr.isEmpty() || keySep.isEmpty()) {
                callback.onSuccess("")
                return
            }
            // split keeps empty pieces, so "a,,b" with "," requests the keys a, an empty key, and
            // b.
            getSettings(keysStr.split(keySep), object : IGetDataCallback<Map<String, String>> {
                override fun onSuccess(returnMapString: Map<String, String>) {
                    // An empty result map becomes "" rather than "{}". Otherwise each entry
                    // becomes a string property, e.g. {"a":"1","b":"2"}.
                    if (returnMapString.isEmpty()) {
                        callback.onSuccess("")
                    } else {
                        callback.onSuccess(JsonObject().also {
                            for (entry in returnMapString) {
                                it.addProperty(entry.key, entry.value)
                            }
                        }.toString())
                    }
                }

                override fun onError(err: ErrorResult) {
                    callback.onError(err)
                }
            })
        }

        object SettingsParser: SdkSender.IParser {
            /**
             * Only the field_groups map of the decoded response is kept; all other response fields
             * are dropped.
             */
            override fun parse(payload: ByteArray): Map<String, String> {
                return GetSettingsResponse.ADAPTER.decode(payload).field_groups
            }
        }
    }

    internal object PassportInfo {
        /**
         * Resolved afresh on every call, so each accessor reflects the passport state at call
         * time.
         */
        @JvmStatic
        private fun getPassportApi(): IPassportApi = ApiUtils.getApi(IPassportApi::class.java)

        @JvmStatic
        fun getUserId(): String = getPassportApi().userId

        /**
         * True only when envType() returns exactly 2.
         */
        @JvmStatic
        fun isStagingEnv(): Boolean = getPassportApi().envType() == 2

        @JvmStatic
        fun isExternalUser(): Boolean {
            // foregroundUser is read once, so both checks use the same user object. The result is
            // true only when isC is false and tenantTag is 0.
            val user = getPassportApi().foregroundUser
            return !user.isC && user.tenantTag == 0
        }

        @JvmStatic
        fun getTenantId(): String? = getPassportApi().getAccountManager().tenantId

        @JvmStatic
        fun getTenantGeo(): String? = getPassportApi().foregroundUser.tenantGeo

        @JvmStatic
        fun getSession(): String? = getPassportApi().getAccountManager().session

        @JvmStatic
        fun isLogin(): Boolean = getPassportApi().isLogin

        @JvmStatic
        fun getTenantBrand(): String? = getPassportApi().tenantBrand

        /**
         * Session is "" unless needSession is true. tenantGeo here is filled from the user's
         * userGeo, unlike getTenantGeo, which reads tenantGeo.
         */
        @JvmStatic
        fun getUserInfo(needSession: Boolean): LarkUserInfo =
            LarkUserInfo(
                name = getPassportApi().userName,
                avatarUrl = getPassportApi().avatarUrl,
                staffId = getPassportApi().userId,
                session = if (needSession) getPassportApi().getAccountManager().session else "",
                tenantId = getPassportApi().tenantId,
                tenantBrand = getPassportApi().tenantBrand,
                tenantGeo = getPassportApi().foregroundUser.userGeo,
            )
    }

    internal object TextAction {
        @JvmStatic
        fun perform(text: String) {
            // Passes the application as context, so the handler never receives an Activity from
            // here.
            TextActionHandler.perform(getApp(), text)
        }
    }

     internal object ImageDownloader {
        @JvmStatic
        fun downloadImage(imageKey: String, callback: IGetDataCallback<File>) {
            // The key is wrapped as an EncryptImage and fetched as a file only, without decoding a
            // bitmap.
            ImageLoader.with(getApp())
                .load(EncryptImage(imageKey))
                .downloadOnly(object : SimpleTarget<File>() {
                    override fun onResourceReady(resource: File) {
                        callback.onSuccess(resource)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        Logger2.logError("downloadImage <$imageKey> failed!")
                        // Failure reports an ErrorResult built with defaults, so callers get no
                        // detail beyond the logged key.
                        callback.onError(ErrorResult.Builder.create().build());
                    }
                })
        }

        @JvmStatic
        fun encodeBase64(imageFile: File): String? {
            // Reads the whole file into memory. An empty file gives null, and so does any
            // exception such as a missing or unreadable file.
            try {
                val imgBytes = imageFile.readBytes()
                if (imgBytes.isEmpty()) return null
                // NO_WRAP keeps the output on one line so it can sit inside a JSON value; for
                // example, 3 bytes encode to 4 characters.
                return Base64.encodeToString(imgBytes, Base64.NO_WRAP)
            } catch (e: Exception) {
                return null
            }
        }
    }

    internal object ProcessNameHelper {
        @JvmStatic
        fun getProcessName(): String = ProcessUtils.getProcessName(getApp())
    }

    internal object FlutterPluginProvider {
        @JvmStatic
        fun getFlutterPluginApi(): FlutterPluginApi =
            ApiUtils.getApi(FlutterPluginApi::class.java)
    }

    internal object ZaltazaStorageProvider {

        @JvmStatic
        fun getZaltazaStorage() = LarkKVStorage.getGlobalStorage(Biz.Zaltaza, false)

        /**
         * Keyed by the user id read at call time, so after a user switch this returns that user's
         * storage. getZaltazaStorage is shared across users.
         */
        @JvmStatic
        fun getUserZaltazaStorage() = LarkKVStorage.getUserStorage(
            getApp(), PassportInfo.getUserId(),
            BizUtils.getBizName(Biz.Zaltaza), null, null
        )
    }

    internal object UrlUtils {
        /**
         * 删除url的__tag__参数
         *
         * @param url url原始链接
         * @return 删除完参数的url
         */
        @JvmStatic
        fun removeTagParam(url: String): String {
            // Empty input is returned unchanged, and a null-free String is required here.
            if (TextUtils.isEmpty(url)) return url
            try {
                val uri = Uri.parse(url)
                val queryNames = uri.queryParameterNames
                // Rebuilds the query by clearing it and re-adding every other name with
                // getQueryParameter. That returns only the first value, so "a=1&a=2" becomes
                // "a=1". Path and fragment are kept.
                val builder = uri.buildUpon().clearQuery()
                for (name in queryNames) {
                    if ("__tag__" != name) {
                        builder.appendQueryParameter(name, uri.getQueryParameter(name))
                    }
                }
                return builder.toString()
            } catch (e: Exception) {
                // Reached when the URI has no hierarchical query (e.g. an opaque mailto: URI
                // throws on queryParameterNames). Only the literal "__tag__=openViaNative" is
                // rewritten to "__tag__=0"; other tag values stay.
                return url.replace("__tag__=openViaNative", "__tag__=0")
            }
        }

        private fun openUrl(context: Context?, url: String) {
            val param = UrlParams.builder().url(url)
            // A null context falls back to the application.
            RouterService.getInstance().open(context ?: getApp(), param.build())
        }

        /**
         * 跳app内注册的scheme的地址
         *
         * @param url 调试的地址
         * @return 是否通过原生内嵌跳转
         */
        @JvmStatic
        fun isOpenViaNative(url: String?): Boolean {
            if (TextUtils.isEmpty(url)) return false
            return try {
                val uri = Uri.parse(url)
                val tag = uri.getQueryParameter("__tag__")
                // The comparison is case-sensitive, so "OpenViaNative" or a missing tag gives
                // false.
                TextUtils.equals("openViaNative", tag)
            } catch (e: Exception) {
                false
            }
        }

        /**
         * 是否强制用WebView
         *
         * @param uri 调试的地址
         * @return error时返回false
         */
        @JvmStatic
        fun isForceWebView(uri: Uri): Boolean {
            return try {
                // Accepts "1", "true" or "yes" in any letter case; for example, force_webview=TRUE
                // gives true, while =0 or an absent parameter gives false.
                uri.getQueryParameter("force_webview")?.let { flag ->
                    "1".equals(flag, true) ||
                            "true".equals(flag, true) ||
                            "yes".equals(flag, true)
                } ?: false
            } catch (e: Exception) {
                Logger2.log("isForceWebView, error: $e")
                false
            }
        }

        @JvmStatic
        fun isForceWebViewUrl(url: String?): Boolean {
            if (TextUtils.isEmpty(url)) return false
            return try {
                // Routes through isForceWebView, so the same accepted values apply to string URLs.
                isForceWebView(Uri.parse(url))
            } catch (e: Exception) {
                Logger2.log("isForceWebView, error: $e")
                false
            }
        }

        @JvmStatic
        fun openUrlInContainer(context: Context?, url: String, newContainer: Boolean = false) {
            Logger2.log("open Url with newContainer: $newContainer")
            // Opens the URL directly when the scheme router handles it or when newContainer is
            // false. Only an unhandled URL with newContainer true takes the redirect branch.
            if (SchemeRouter.getInstance().canHandle(Uri.parse(url)) || !newContainer) {
                openUrl(context, url)
            } else {
                val domain = SettingsHelper.getDomain2("applink")
                openUrl(context, "https://$domain/client/web_url/open?url=" + URLEncoder.encode(url, "utf-8"))
            }
        }
    }

    /**
     * Holds global mutable flags and a buffer shared by every caller in the process.
     */
    internal object DebugLog {
        var logLevel: Int = 0
        var logCount: Int = 0
        @JvmField
        var verboseEnabled: Boolean = false
        @JvmField
        var fileLogEnabled: Boolean = false

        @JvmStatic
        private val logBuffer: StringBuffer = StringBuffer()

        /**
         * Only develop packages append. Each entry becomes one "scene: msg" line.
         */
        @JvmStatic
        fun appendLog(scene: String, msg: String) {
            if (DevEnvUtil.isDevelopPackage(getApp())) {
                logBuffer.append("$scene: $msg").append('\n')
            }
        }
    }
}

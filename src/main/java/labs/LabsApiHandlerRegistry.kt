/*
 * Registers seven handler objects on a presenter, each under its own biz.labs method name, and
 * logs each call first. A null presenter is logged with a different marker and nothing is
 * registered.
 */
package labs

import com.ss.android.lark.browser.biz.messenger.jsapi.labs.LabsFetchLocalFgJsProtocol
import com.ss.android.lark.browser.biz.messenger.jsapi.labs.LabsFetchUpgradeInfoJsProtocol
import com.ss.android.lark.browser.biz.messenger.jsapi.labs.LabsForwardToChatJsProtocol
import com.ss.android.lark.browser.biz.messenger.jsapi.labs.LabsImagePreviewJsProtocol
import com.ss.android.lark.browser.biz.messenger.jsapi.labs.LabsRestartAlertJsProtocol
import com.ss.android.lark.browser.biz.messenger.jsapi.labs.LabsShowAppUpdateAlertJsProtocol
import com.ss.android.lark.browser.biz.messenger.jsapi.labs.LabsSyncRemoteFgJsProtocol
import com.ss.android.lark.log.Log
import com.ss.android.lark.openapi.move.MvpPresenterBase
import tracing.ChatLogger

object LabsApiHandlerRegistry {
    fun registerLabsHandler(injector: MvpPresenterBase?) {
        // Returning early here leaves the presenter unset and the call harmless, so callers may
        // pass a null presenter without a check.
        if (injector == null) {
            ChatLogger.record("modules/biz/openplatform/webview-container/browser/", "LabsApiHandlerRegistry", "12")
            Log.i("LabsApiHandlerRegistry", "[registerLabsHandler] injector is null")
            return
        }
        // ChatLogger.record takes a module path, this class name and a marker string. The marker
        // is "15" on this path and "12" on the null path, so the two outcomes can be told apart.
        ChatLogger.record("modules/biz/openplatform/webview-container/browser/", "LabsApiHandlerRegistry", "15")
        Log.i("LabsApiHandlerRegistry", "[registerLabsHandler]")
        // Each call builds fresh handler instances. The string is the name the handler is
        // registered under, so renaming one changes the name callers must use.
        injector.registerHandler("biz.labs.getLocalFg", LabsFetchLocalFgJsProtocol())
        injector.registerHandler("biz.labs.syncFg", LabsSyncRemoteFgJsProtocol())
        injector.registerHandler("biz.labs.showRestartAlert", LabsRestartAlertJsProtocol())
        injector.registerHandler("biz.labs.forwardToChat", LabsForwardToChatJsProtocol())
        injector.registerHandler("biz.labs.imagePreview", LabsImagePreviewJsProtocol())
        injector.registerHandler("biz.labs.getAppUpdateInfo", LabsFetchUpgradeInfoJsProtocol())
        injector.registerHandler("biz.labs.showAppUpdateAlert", LabsShowAppUpdateAlertJsProtocol())
    }
}

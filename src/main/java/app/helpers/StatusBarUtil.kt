/*
 * Changes status bar color through one guarded path that only logs when the Forseti hook is
 * enabled and the context is MainActivity. setTransparentStatusBar uses that path, so its layout
 * flags still apply when the color change is blocked.
 */
package app.helpers

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.Window
import com.ss.android.lark.forsetiutils.ForsetiUtils
import com.ss.android.lark.log.Log
import tracing.ChatLogger

object StatusBarUtil {

    /**
     * Forseti Hook 启用且窗口属于 MainActivity 时不修改状态栏颜色，只记录日志。
     */
    @JvmStatic
    fun setStatusBarColorSafely(window: Window, color: Int) {
        // Matches by simple class name, so a MainActivity in any package counts.
        val contextName = window.context::class.java.simpleName
        if (ForsetiUtils.Hook.isHookEnabled() && "MainActivity" == contextName) {
            ChatLogger.TRACKED_TAG("modules/biz/core/profile/", "StatusBarUtil", "32")
            Log.i("Forseti_hook", "intercept setStatusBarColor，this window's context: $contextName")
            ChatLogger.TRACKED_TAG("modules/biz/core/profile/", "StatusBarUtil", "34")
            // A new Throwable only captures the caller's stack for the log; nothing is thrown.
            Log.i("Forseti_hook", android.util.Log.getStackTraceString(Throwable()))
        } else {
            window.statusBarColor = color
        }
    }

    /**
     * 设置透明状态栏
     */
    fun setTransparentStatusBar(activity: Activity?) {
        // A null activity or window does nothing.
        activity?.window?.let { window ->
            var flags = window.decorView.systemUiVisibility
            // Existing flags are kept and these two are OR'ed in, letting content lay out under
            // the status bar.
            flags = flags or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            flags = flags or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.decorView.systemUiVisibility = flags
            setStatusBarColorSafely(window, Color.TRANSPARENT)
        }
    }
}

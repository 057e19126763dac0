package livechat

import android.app.Activity
import android.view.ViewGroup
import com.ss.android.vc.meeting.module.chat.ChatPanel
import com.ss.android.vc.meeting.module.chat.mvp.ChatContract
import com.ss.android.vc.meeting.framework.manager.MeetingManager

/**
 * Live chat: the meeting's chat shown in place on the meeting screen. Mode 0 while unbound, 1
 * shown, 2 in pure mode (hidden with the rest of the meeting's chrome, or while subtitles take
 * its place).
 */
class LiveChatPresenter(private val activity: Activity, private val dependency: ChatContract.ChatPresenterDependency) {
    private var panel: ChatPanel? = null
    private var pureMode = false
    private var subtitleOn = false

    val mode: Int
        get() = when {
            panel == null -> 0
            pureMode || subtitleOn -> 2
            else -> 1
        }

    fun bindView(container: ViewGroup?) {
        release()
        panel = container?.let { ChatPanel(it, activity, MeetingManager.getInstance().configInfo).apply { show() } }
        refresh()
    }

    fun setPureMode(isInPureMode: Boolean) {
        pureMode = isInPureMode
        refresh()
    }

    fun setSubtitleOn(isSubtitleOn: Boolean) {
        subtitleOn = isSubtitleOn
        refresh()
    }

    fun refresh() {
        panel?.setVisible(mode == 1)
    }

    fun release() {
        panel?.dismiss()
        panel = null
    }
}

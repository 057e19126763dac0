package com.ss.android.vc.meeting.module.chat

import android.app.Activity
import android.view.ViewGroup
import com.ss.android.vc.meeting.framework.manager.MeetingManager
import com.ss.android.vc.meeting.module.chat.mvp.ChatContract

/** Opens the meeting chat over the whole screen, where live chat is not available. */
object ChatDialogFactory {
    fun create(activity: Activity?, contract: ChatContract, dependency: ChatContract.ChatPresenterDependency?,
               autoShowKeyboard: Boolean): ChatPanel? {
        activity ?: return null
        val panel = ChatPanel(activity.findViewById<ViewGroup>(android.R.id.content), activity, MeetingManager.getInstance().configInfo)
        panel.show()
        // The meeting's modules find the chat opened last.
        MeetingManager.getInstance().configInfo?.rootControl?.let { root ->
            root.getChat()?.let { root.unregister(it) }
            root.register(panel)
        }
        if (autoShowKeyboard) {
            panel.focusInput()
        }
        return panel
    }
}

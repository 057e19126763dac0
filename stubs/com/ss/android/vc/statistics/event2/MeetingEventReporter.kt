// Stand-in for the analytics SDK's meeting event reporter: writes each event to the log instead
// of sending it.
package com.ss.android.vc.statistics.event2

import android.util.Log
import com.ss.android.vc.entity.VideoChat

object MeetingEventReporter {
    @JvmStatic
    fun reportPopupClick(videoChat: VideoChat?, source: VideoChat.MeetingSource?, event: String, click: String, content: String?) {
        Log.i("MeetingEventReporter", "$event click=$click content=$content meeting=${videoChat?.id} source=$source")
    }

    @JvmStatic
    fun reportClick(videoChat: VideoChat?, source: VideoChat.MeetingSource?, envName: String, clickName: String, target: String?,
                    option: String?, content: String?, isMore: Boolean?, isKeepPhone: Boolean?) {
        Log.i("MeetingEventReporter", "$envName click=$clickName target=$target option=$option content=$content meeting=${videoChat?.id}")
    }
}

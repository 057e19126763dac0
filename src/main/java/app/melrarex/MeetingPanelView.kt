/*
 * Operations a meeting panel view offers: expanding, collapsing and closing, sizing, layout
 * updates, and attaching or detaching content views.
 */
package app.melrarex

import android.view.View
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.meeting.module.mvp.MeetingModuleView
import com.ss.android.vc.mvpBase.MvpActionView

interface MeetingPanelView : MvpActionView {
    fun getPanelView(): View?

    fun expandPanel()

    fun collapsePanel()

    fun closePanel()

    fun updateLayout()

    fun setPanelHeight(height: Int)

    fun attachContent(contentView: View?)

    fun detachContent(contentView: View?)

    /**
     * The host adds access to the current video chat on top of the summary panel operations it
     * inherits.
     */
    interface MeetingPanelHost : MeetingModuleView, SummaryPanelControl {

        fun getVideoChat(): VideoChat?
    }
}

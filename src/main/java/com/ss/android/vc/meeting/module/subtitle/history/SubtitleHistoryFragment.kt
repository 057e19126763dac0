/*
 * Chooses one of two panels when its view is created, based on whether the root control's AI
 * control reports subtitles as on. It then forwards page resume, page pause and back presses to
 * whichever child control it created. When the child control cannot be obtained, it shows a blank
 * View instead.
 */
package com.ss.android.vc.meeting.module.subtitle.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.melrarex.SummaryPanelView
import app.melrarex.SummaryViewControl
import com.ss.android.vc.meeting.module.VCRootViewControl
import com.ss.android.vc.meeting.module.base.MeetingBaseFragment
import com.ss.android.vc.meeting.module.base.FragmentFacade
import com.ss.android.vc.meeting.module.base.FragmentInterface
import com.ss.vc.base.platform.impl.VcLogger

class SubtitleHistoryFragment : MeetingBaseFragment<FragmentFacade>(), FragmentInterface {
    /**
     * Set only in the else branch of onCreateView_. The lifecycle methods call it through safe
     * calls, so they do nothing while it is null.
     */
    private var historyControl : HistoryViewControl? = null
    /**
     * Set only in the subtitle-on branch of onCreateView_.
     */
    private var contentControl : SummaryPanelView? = null
    /**
     * Read by onPageResume and onPagePause, so those must not run before onCreateView_ has
     * assigned it, or the lateinit access throws.
     */
    private lateinit var contentView: View
    companion object {
        private const val TAG : String = "SubtitleHistoryFragment"
    }

    override fun shouldKeepAlive(): Boolean {
        return false
    }

    override fun onCreateView_(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        VcLogger.log(TAG, "[onCreateView_]", "")
        super.onCreateView_(inflater, container, savedInstanceState)
        // The cast requires a non-null container. Without a meeting, no new rootViewControl is
        // built here. The child-control lookups then get null, and the safe-call chain falls back
        // to View(activity) without evaluating rootViewControl!!.
        if (this.getMeeting() != null) {
            this.rootViewControl = VCRootViewControl(rootControl, container as ViewGroup, this, meetingService)
        }
        // Example: if isSubtitleOn() returns true, the SummaryViewControl panel is shown. If it
        // returns false or null, the HistoryViewControl panel is shown.
        this.contentView = if (rootControl.getMyAiControl()?.isSubtitleOn() == true) {
            contentControl = this.rootViewControl?.obtainChildControl(SummaryViewControl::class.java, true) as SummaryPanelView?
            contentControl?.createView(this.rootViewControl!!) ?: View(activity)
        } else {
            historyControl = this.rootViewControl?.obtainChildControl(HistoryViewControl::class.java, true)
            historyControl?.createView() ?: View(activity)
        }
        return contentView
    }

    override fun onPageResume() {
        super.onPageResume()
        historyControl?.onViewResume(contentView)
        contentControl?.onViewResume(contentView, false)
    }

    override fun onPageDestroy() {
        super.onPageDestroy()
    }

    override fun onPagePause() {
        super.onPagePause()
        historyControl?.onViewPause(contentView)
        contentControl?.onViewPause(contentView, false)
    }

    /**
     * Back presses go to both child controls, but only the one that exists acts on them. Returning
     * true consumes every back press, whatever the child did.
     */
    override fun onBackPressed(): Boolean {
        historyControl?.handleBackPressed()
        contentControl?.handleBackPressed()
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}

package com.ss.android.vc.meeting.module.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ss.android.vc.meeting.module.MeetingRootControl
import com.ss.android.vc.meeting.module.VCRootViewControl
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import meeting.Meeting

/**
 * A fragment of a meeting's content screen (a VCActivityHost): it reads the host's meeting, builds
 * its view in onCreateView_ and gets its page lifecycle as onPageResume, onPagePause and
 * onPageDestroy.
 */
abstract class MeetingBaseFragment<F : FragmentFacade> : Fragment() {
    /** The view controls of this page, built by the page when it has a meeting. */
    var rootViewControl: VCRootViewControl? = null

    /** The host's meeting, null while it has none. */
    fun getMeeting(): Meeting? = (activity as? VCActivityHost)?.getMeeting()

    /** The host meeting's modules; read only while the host has a meeting. */
    val rootControl: MeetingRootControl
        get() = getMeeting()!!.rootControl

    val meetingService: MeetingService
        get() = getMeeting()!!.meetingService

    /** Whether the page stays when its host goes to the background. */
    open fun shouldKeepAlive(): Boolean = true

    open fun onCreateView_(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        onCreateView_(inflater, container, savedInstanceState)

    open fun onPageResume() {}

    open fun onPagePause() {}

    open fun onPageDestroy() {}

    override fun onResume() {
        super.onResume()
        onPageResume()
    }

    override fun onPause() {
        onPagePause()
        super.onPause()
    }

    override fun onDestroy() {
        onPageDestroy()
        super.onDestroy()
    }
}

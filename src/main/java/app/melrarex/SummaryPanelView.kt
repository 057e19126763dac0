package app.melrarex

import android.view.View
import com.ss.android.vc.meeting.module.VCRootViewControl
import com.ss.android.vc.mvpBase.MvpActionView

/**
 * View for the summary panel that also takes subtitle commands through SubtitleControl.
 */
interface SummaryPanelView : MvpActionView, SubtitleControl {

    fun createView(rootViewControl: VCRootViewControl): View

    fun attachView(view: View, fromRouter: Boolean)

    fun detachView(view: View, fromRouter: Boolean)

    fun showCtaTip(show: Boolean)

    fun setVoicePrintMaskerVisible(show: Boolean)

    fun closePanel()

    /** A page that shows the panel (the subtitle history page) resuming: the panel shows. */
    fun onViewResume(view: View, fromRouter: Boolean) = attachView(view, fromRouter)

    fun onViewPause(view: View, fromRouter: Boolean) = detachView(view, fromRouter)

    /** Back on such a page closes the panel. */
    fun handleBackPressed() = closePanel()

}

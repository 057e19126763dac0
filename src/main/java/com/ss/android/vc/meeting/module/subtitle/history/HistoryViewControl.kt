package com.ss.android.vc.meeting.module.subtitle.history

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ss.android.lark.app.R
import com.ss.android.vc.entity.InMeetingData
import com.ss.android.vc.entity.MeetingSubtitleData
import com.ss.android.vc.entity.subtitle.GetSubtitleSettingEntity
import com.ss.android.vc.meeting.module.VCRootViewControl

/**
 * The subtitle history page's view: the lines the meeting kept and those that follow, the
 * subtitle status and language, and the voiceprint masker. createView builds the page's module
 * (SubtitleHistoryControl, SubtitleHistoryPresenter, SubtitleHistoryRouter) over the meeting; the
 * page closes when the panel is hidden, which back does too.
 */
class HistoryViewControl(private val rootViewControl: VCRootViewControl) : SubtitleHistoryView {
    private val container = rootViewControl.getContainer()
    private val meeting = rootViewControl.getRootControl().getMeeting()
    private var view: View? = null
    private var lines: LinearLayout? = null
    private var status: TextView? = null
    private var language: TextView? = null
    private var masker: View? = null
    private var control: SubtitleHistoryControl? = null
    private var presenter: SubtitleHistoryPresenter? = null
    private var closed = false

    /** The meeting ending for the user is the transform that closes the page. */
    private val meetingUpdate: () -> Unit = {
        if (rootViewControl.getMeetingService().getLocalParticipant() == null) {
            control?.onTransform(IN_MEETING, MEETING_ENDED, 0)
        }
    }

    fun createView(): View {
        val view = LayoutInflater.from(container.context).inflate(R.layout.vc_subtitle_history, container, false)
        this.view = view
        lines = view.findViewById(R.id.subtitle_history_lines)
        status = view.findViewById(R.id.subtitle_history_status)
        language = view.findViewById(R.id.subtitle_history_language)
        masker = view.findViewById(R.id.subtitle_history_masker)
        val control = SubtitleHistoryControl(rootViewControl.getMeetingService())
        val router = SubtitleHistoryRouter(rootViewControl.getRootControl(), rootViewControl)
        val presenter = SubtitleHistoryPresenter(control, this, router)
        this.control = control
        this.presenter = presenter
        control.initControlListener(presenter)
        control.onPresenterCreate()
        router.getSubtitleHistory().forEach { onSubtitleData(it) }
        showStatus()
        onLanguageChanged(presenter.getSubtitleLanguage().ifEmpty { presenter.getMeetingLanguage()?.key }, null, false)
        meeting.userComponent.addUpdateListener(meetingUpdate)
        return view
    }

    fun onViewResume(view: View) {
        showStatus()
    }

    /** A page that goes for good leaves the subtitle view and the meeting's updates. */
    fun onViewPause(view: View) {
        if (rootViewControl.getFragment().activity?.isFinishing == true) {
            release()
        }
    }

    fun handleBackPressed() {
        setPanelVisible(false)
    }

    fun clearLines() {
        lines?.removeAllViews()
    }

    private fun release() {
        meeting.userComponent.removeUpdateListener(meetingUpdate)
        control?.onDestroy()
        control = null
    }

    private fun showStatus() {
        status?.setText(if (presenter?.isSubtitleRecording() == true) R.string.vc_subtitle_history_on else R.string.vc_subtitle_history_off)
    }

    override fun onSubtitleStart() = showStatus()

    override fun isSubtitleShown(): Boolean = view?.isShown == true

    /** Hiding the panel closes the page. */
    override fun setPanelVisible(isShow: Boolean) {
        if (!isShow && !closed) {
            closed = true
            rootViewControl.getFragment().activity?.finish()
        }
    }

    override fun updateSubtitleSetting(subtitleSettingEntity: GetSubtitleSettingEntity) = showStatus()

    override fun setVoicePrintMasker(showMasker: Boolean) {
        masker?.visibility = if (showMasker) View.VISIBLE else View.GONE
    }

    /** The meeting offers no subtitle trial, so no trial time shows. */
    override fun onTrialRemaining(remainTrialSecs: Long) {}

    override fun onSubtitleDismissed() = showStatus()

    override fun onSubtitleData(subtitleData: MeetingSubtitleData?) {
        val data = subtitleData ?: return
        val row = TextView(container.context)
        row.text = container.context.getString(R.string.vc_subtitle_history_line, data.speaker?.userId ?: "", data.text)
        row.tag = data
        lines?.addView(row)
    }

    /** Shows the subtitle language, and the spoken one when given, by their names where the meeting gives them. */
    override fun onLanguageChanged(sutitleLang: String?, spokenLang: String?, isFromMeetingInfoUpdate: Boolean) {
        val names = presenter?.getLanguageMap()
        val subtitle = sutitleLang?.let { names?.get(it) ?: it } ?: return
        language?.text = spokenLang?.let {
            container.context.getString(R.string.vc_subtitle_history_languages, subtitle, names?.get(it) ?: it)
        } ?: subtitle
    }

    override fun onSubtitleEnd() = showStatus()

    override fun onSubtitleError() {
        status?.setText(R.string.vc_subtitle_history_error)
    }

    override fun updateSubtitleStatus(subtitleStatusData: InMeetingData.SubtitleStatusData?) = showStatus()

    override fun onParticipantsNameChanged() {}

    override fun onTransform(src: Int, dst: Int, event: Int) {}

    companion object {
        private const val IN_MEETING = 4
        private const val MEETING_ENDED = 5
    }
}

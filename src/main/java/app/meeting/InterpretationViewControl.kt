package app.meeting

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import android.widget.TextView
import com.ss.android.lark.app.R
import com.ss.android.vc.common.utils.ResourceUtils
import com.ss.android.vc.entity.InterpreterSetting
import com.ss.android.vc.entity.LanguageType
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.ParticipantMeetingRole

/**
 * The interpretation's views in the meeting: its entry on the floating toolbar, which shows the
 * listening language, and the panels it opens: the listening language and, for the host, the
 * meeting's interpreters.
 */
class InterpretationViewControl(private val activity: Activity) {
    private lateinit var presenter: InterpretationPresenter
    private var panel: AlertDialog? = null
    val entry: TextView = TextView(activity).apply {
        id = R.id.interp_entry
        setText(R.string.View_G_Interpretation)
    }

    fun bind(presenter: InterpretationPresenter) {
        this.presenter = presenter
        entry.setOnClickListener {
            val isHost = presenter.getSelfParticipant()?.isHostOrCoHost == true
            if (isHost) presenter.showSettingPopup(entry, true, isHost, true) else presenter.showLanguagePanel(true)
        }
        refreshEntry()
    }

    /** The entry shows while the meeting is interpreted and the presenter's conditions for it hold. */
    fun refreshEntry() =
        presenter.setInterpretationEntryVisible(presenter.isInterpretationOpen() == true && presenter.shouldShowInterpretationEntry())

    /** The host's choice between the listening language and the interpreters. */
    fun showSettingPopup(view: View?, isSuitQuota: Boolean, isHost: Boolean, isInterpretationMeeting: Boolean) {
        val items = listOfNotNull(R.string.interp_listening_language, R.string.interp_interpreters.takeIf { isHost && isSuitQuota })
        show(AlertDialog.Builder(activity).setItems(items.map { ResourceUtils.getString(it) }.toTypedArray()) { _, which ->
            if (items[which] == R.string.interp_interpreters) presenter.showInterpreterPanel(true) else presenter.showLanguagePanel(true)
        })
    }

    /** The original audio, then the meeting's languages; a pick is the listening language. */
    fun showLanguagePanel(isShow: Boolean) {
        if (!isShow) return dismissPanel()
        val languages = listOf(ResourceUtils.getString(R.string.interp_original_audio)) +
            (presenter.getSupportedLanguages() ?: emptyList()).map { it.name }
        show(AlertDialog.Builder(activity).setTitle(R.string.interp_listening_language)
            .setItems(languages.toTypedArray()) { _, which ->
                if (which == 0) presenter.stopInterpretation() else presenter.selectLanguage(presenter.getSupportedLanguages()!![which - 1])
            })
    }

    /**
     * The participants, those interpreting checked; checking one makes them an interpreter between
     * the meeting's first two languages, unchecking one ends it.
     */
    fun showInterpreterPanel(isShow: Boolean) {
        if (!isShow) return dismissPanel()
        val participants = presenter.getParticipants() ?: return
        val languages = presenter.getSupportedLanguages() ?: emptyList()
        val interpreting = participants.map { p -> presenter.getSetInterpreters()?.any { it.user.userId == p.id } == true }
        show(AlertDialog.Builder(activity).setTitle(R.string.interp_interpreters)
            .setMultiChoiceItems(participants.map { it.id }.toTypedArray(), interpreting.toBooleanArray()) { _, which, checked ->
                val setting = if (checked) InterpreterSetting(participants[which].user, languages.getOrNull(0), languages.getOrNull(1))
                    else InterpreterSetting(participants[which].user, null, null)
                presenter.setInterpreter(setting, null)
            })
    }

    private fun show(builder: AlertDialog.Builder) {
        dismissPanel()
        panel = builder.show()
    }

    fun dismissPanel() {
        panel?.dismiss()
        panel = null
    }

    fun onLanguageChanged(languageType: LanguageType?) {
        entry.text = languageType?.name ?: ResourceUtils.getString(R.string.View_G_Interpretation)
    }

    fun onOpenInterpretationChanged(isOpen: Boolean) = refreshEntry()

    // The entry and the panels show nothing of these; the panels read them again when they open.
    fun onInterpreterEnterMeeting(participant: Participant?) {}

    fun onInterpreterLeaveMeeting(participant: Participant?) {}

    fun onSelfInterpretationRoleUpdate(lastSelf: Participant, currentSelf: Participant) {}

    fun onSelfInterpretingLanguageUpdate(last: InterpreterSetting?, current: InterpreterSetting?) {}

    fun onSelfToConfirmInterpretation(first: LanguageType?, second: LanguageType?) {}

    fun onRoleChanged(role: ParticipantMeetingRole?) {}
}

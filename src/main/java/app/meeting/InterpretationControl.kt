package app.meeting

import android.app.Activity
import android.app.AlertDialog
import com.bytedance.lark.sdk.MeetingServer
import com.ss.android.lark.app.R
import com.ss.android.vc.common.utils.ResourceUtils
import com.ss.android.vc.entity.InterpreterSetting
import com.ss.android.vc.entity.LanguageType
import com.ss.android.vc.entity.ParticipantMeetingRole
import com.ss.android.vc.entity.SetInterpreter
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import interpreter.InterpretationInfo
import interpreter.LanguageConfig

/**
 * The meeting's simultaneous interpretation as the local user hears it: whether the meeting is
 * interpreted, and the language the user listens in, picked among the meeting's interpretation
 * languages (none picked: the original audio). The meeting's interpreters are set on the meeting
 * server; [listener] (the interpretation presenter) hears of each change.
 */
class InterpretationControl(private val meetingService: MeetingService) : LanguageConfig {
    private var language: LanguageType? = null
    private var languageConfig: LanguageConfig? = null
    private var channel: String? = null
    private var open = false
    private var interpreters: List<SetInterpreter> = emptyList()
    var listener: ParticipantActionCallback? = null
    /** The original audio stays muted under the interpretation the user listens to. */
    var isOriginalAudioMuted = false
        private set

    fun isInterpreting(): Boolean = meetingService.isInterpretationEnabled()

    fun isInterpretationOpen(): Boolean? = isInterpreting()

    fun getLanguages(): List<LanguageType> = meetingService.getVideoChat().videoChatSettings.interpretationLanguages

    /** The listening language, while the meeting still offers it. */
    fun getLanguageType(): LanguageType? = language?.takeIf { it in getLanguages() }

    fun getCurrentLanguage(): LanguageType? = getLanguageType()

    /** The listening language; the original audio while none is picked. */
    fun getSelectedLanguage(): LanguageType = getLanguageType() ?: original()

    fun updateSelfLanguage(language: LanguageType?) {
        this.language = language
        listener?.onLanguageChanged(language)
    }

    fun selectLanguage(languageType: LanguageType) = updateSelfLanguage(languageType.takeIf { it != original() })

    /** Back to the original audio. */
    fun stopInterpretation() = updateSelfLanguage(null)

    fun setOriginalAudioMuted(mute: Boolean) {
        isOriginalAudioMuted = mute
    }

    /** Lets the user pick the listening language over [activity]. */
    fun openLanguageSelect(activity: Activity?) {
        activity ?: return
        val languages = getLanguages()
        AlertDialog.Builder(activity).setTitle(R.string.View_G_Interpretation)
            .setItems(languages.map { it.name }.toTypedArray()) { _, which -> updateSelfLanguage(languages[which]) }
            .show()
    }

    fun getInterpreters(): List<SetInterpreter> = meetingService.getVideoChat().videoChatSettings.interpreters

    private fun selfSetting(): InterpreterSetting? =
        getInterpreters().firstOrNull { it.user.userId == meetingService.getLocalUser()?.userId }?.interpreterSetting

    /** The local user interprets in this meeting. */
    fun getInterpreterState(): Boolean? = selfSetting() != null

    /** The language an interpreter speaks in now: their [switchChannel] pick, else their first language. */
    fun getInterpretingLanguage(): LanguageType = selfSetting()?.let { setting ->
        listOfNotNull(setting.firstLanguage, setting.secondLanguage).firstOrNull { it.languageType == channel } ?: setting.firstLanguage
    } ?: original()

    fun switchChannel(channel: String?) {
        this.channel = channel
    }

    /**
     * Makes [interpreterSetting]'s user an interpreter between its two languages, or no interpreter
     * when it names neither; a [role] given becomes the user's role in the meeting.
     */
    fun setInterpreter(meetingId: String, interpreterSetting: InterpreterSetting?, role: ParticipantMeetingRole?) {
        interpreterSetting ?: return
        val user = interpreterSetting.user
        MeetingServer.updateSettings(meetingId) { settings ->
            settings.interpreters = settings.interpreters.filter { it.user.userId != user.userId } +
                listOfNotNull(SetInterpreter(user, interpreterSetting)
                    .takeIf { interpreterSetting.firstLanguage != null || interpreterSetting.secondLanguage != null })
        }
        role?.let { MeetingServer.setMeetingRole(meetingId, user.userId, it) }
    }

    fun getLanguageConfig(): LanguageConfig = languageConfig ?: this

    fun setLanguageConfig(config: LanguageConfig?) {
        languageConfig = config
    }

    fun getInterpretationInfo(): InterpretationInfo = InterpretationInfo(getLanguages(), getInterpreters())

    /** Tells [listener] what the meeting's last push changed: interpretation opened or closed, interpreters in or out. */
    fun onMeetingUpdated() {
        if (open != isInterpreting()) {
            open = isInterpreting()
            listener?.onOpenInterpretationChanged(open)
        }
        val now = getInterpreters()
        val ids = { list: List<SetInterpreter> -> list.map { it.user.userId } }
        now.filter { it.user.userId !in ids(interpreters) }.forEach { listener?.onInterpreterEnterMeeting(participantOf(it)) }
        interpreters.filter { it.user.userId !in ids(now) }.forEach { listener?.onInterpreterLeaveMeeting(participantOf(it)) }
        interpreters = now
    }

    private fun participantOf(interpreter: SetInterpreter) = meetingService.findParticipant(interpreter.user)

    private fun original() = LanguageType("", ResourceUtils.getString(R.string.interp_original_audio))
}

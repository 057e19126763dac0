package app.meeting

import android.app.Activity
import android.app.AlertDialog
import com.ss.android.lark.app.R
import com.ss.android.vc.entity.LanguageType
import com.ss.android.vc.meeting.module.mvptemp.MeetingService

/**
 * The meeting's simultaneous interpretation as the local user hears it: whether the meeting is
 * interpreted, and the language the user listens in, picked among the meeting's interpretation
 * languages (none picked: the original audio).
 */
class InterpretationControl(private val meetingService: MeetingService) {
    private var language: LanguageType? = null

    fun isInterpreting(): Boolean = meetingService.isInterpretationEnabled()

    fun getLanguages(): List<LanguageType> = meetingService.getVideoChat().videoChatSettings.interpretationLanguages

    /** The listening language, while the meeting still offers it. */
    fun getLanguageType(): LanguageType? = language?.takeIf { it in getLanguages() }

    fun getCurrentLanguage(): LanguageType? = getLanguageType()

    fun updateSelfLanguage(language: LanguageType?) {
        this.language = language
    }

    /** Lets the user pick the listening language over [activity]. */
    fun openLanguageSelect(activity: Activity?) {
        activity ?: return
        val languages = getLanguages()
        AlertDialog.Builder(activity).setTitle(R.string.View_G_Interpretation)
            .setItems(languages.map { it.name }.toTypedArray()) { _, which -> updateSelfLanguage(languages[which]) }
            .show()
    }
}

/*
 * Declares what the meeting screen's presenters provide to the participant panel: queries about
 * the meeting and its participants, and the interpretation hooks. InterpretationControl holds an
 * implementation as its listener and calls the on methods when the listening language, the
 * interpretation's open state or the set of interpreters changes. The show methods open or close
 * the interpretation panels.
 */
package app.meeting

import com.ss.android.vc.entity.InterpreterSetting
import com.ss.android.vc.entity.LanguageType
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.ParticipantMeetingRole
import interpreter.InterpretationInfo

/** The participant panel's actions on the meeting's participants, as the meeting screen's presenters take them. */
interface ParticipantActionCallback {
    /**
     * This query is nullable, unlike most of the flags, so an implementation can return null
     * instead of a yes or no.
     */
    fun isShareScreenOn(): Boolean?
    fun isCall(): Boolean
    fun isInBreakoutRoom(): Boolean
    fun isBreakoutRoomJoinable(): Boolean
    fun isRoomMeeting(): Boolean
    fun isWebinar(): Boolean
    fun isAudioConnected(): Boolean
    fun getSessionId(): String?
    fun getCreatingId(): String
    fun getParticipantList(): List<Participant>?
    fun getParticipantCount(): Int
    fun getOnlineParticipantCount(): Int

    // Interpretation: the listening language, the interpreters, and the entry to them.
    fun isInterpretationSupported(): Boolean
    fun isInterpretationAvailable(): Boolean?
    fun isInterpretationOpen(): Boolean?
    fun getInterpretationInfo(): InterpretationInfo?
    fun getInterpreterState(): Boolean
    fun shouldShowInterpretationEntry(): Boolean
    fun updateSelfLanguage(languageType: LanguageType)
    fun stopInterpretation()
    fun resumeInterpretation()
    /**
     * Passing false closes the panel. InterpretationViewControl's panels dismiss themselves when
     * they get false.
     */
    fun showInterpreterPanel(isShow: Boolean)
    fun showLanguagePanel(isShow: Boolean)
    fun onLanguageChanged(languageType: LanguageType?)
    fun onOpenInterpretationChanged(isOpen: Boolean)
    /**
     * The participant is nullable. InterpretationControl passes whatever the meeting service finds
     * for the interpreter's user.
     */
    fun onInterpreterEnterMeeting(participant: Participant?)
    fun onInterpreterLeaveMeeting(participant: Participant?)
    fun onSelfInterpretationRoleUpdate(lastSelf: Participant?, currentSelf: Participant?)
    fun onSelfInterpretingLanguageUpdate(lastLanguageType: InterpreterSetting?, currentLanguageType: InterpreterSetting?)
    fun onSelfToConfirmInterpretation(first: LanguageType?, second: LanguageType?)
    fun onRoleChanged(role: ParticipantMeetingRole?)
}

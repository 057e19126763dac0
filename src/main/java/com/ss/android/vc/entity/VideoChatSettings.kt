package com.ss.android.vc.entity

import com.ss.android.vc.lark.setting.VideoChatSetting.RecordLayoutType

data class VideoChatSettings(
    /** The meeting has the AI assistant, with its chat and its summary. */
    var isMyAIAvailable: Boolean = false,
    var isMyAIChatEnabled: Boolean = false,
    var isAISummaryEnabled: Boolean = false,
    /** The assistant opens by itself when the meeting starts. */
    var isMyAIAutoOpen: Boolean = false,
    /** Who turned the assistant on; null while it is off. */
    var myAIOwnerId: String? = null,
    /** The assistant's summary of the meeting so far. */
    var myAISummary: String? = null,
    var allowPartiUnMute: Boolean = true,
    var isLocked: Boolean = false,
    @get:JvmName("getIsSupportNoHost") var isSupportNoHost: Boolean = false,
    var subType: SubType = SubType.DEFAULT,
    /** The meeting can call participants' phones for their audio. */
    var isCallMeEnabled: Boolean = true,
    /** The meeting's time limit in minutes; 0 for none. */
    var maxVideoChatDuration: Long = 0,
    var isExternal: Boolean = false,
    var isCrossWithKa: Boolean = false,
    var isRehearsal: Boolean = false,
    /** The meeting's chat is kept apart from the IM group chat. */
    var isVcImMsgIsolation: Boolean = false,
    /** The host muted the meeting chat. */
    var isChatMuted: Boolean = false,
    var password: String? = null,
    /** Joiners wait in the lobby (waiting room) until let in. */
    var isEnableLobby: Boolean = false,
    var securitySetting: MeetingSecuritySetting = MeetingSecuritySetting(),
    /** The security setting from before the meeting was locked, restored on unlock. */
    var lastSecuritySetting: MeetingSecuritySetting? = null,
    /** The languages the meeting is interpreted into; none while it has no interpretation. */
    var interpretationLanguages: List<LanguageType> = emptyList(),
    /** The meeting's interpreters, each with the languages they interpret between. */
    var interpreters: List<SetInterpreter> = emptyList(),
    /** The languages the meeting's subtitles can be shown in. */
    var subtitleLanguages: List<Language> = emptyList(),
    /** Most participants the media engine serves in normal mode. */
    var maxSoftRtcNormalMode: Int = 350,
    /** What a webinar's attendees may do. */
    var attendeePermission: AttendeePermission = AttendeePermission(),
    /** How room systems dial into the meeting. */
    var sipSetting: VideoChatSIPSetting = VideoChatSIPSetting(),
    /** Joiners start with their mic muted. */
    var isMuteOnEntry: Boolean = false,
    /** How the meeting's cloud recording lays out the speaker and the shared screen. */
    var recordLayout: RecordLayoutType = RecordLayoutType.SPEAKER
) {
    val isMeetingOpenInterpretation: Boolean get() = interpretationLanguages.isNotEmpty()

    data class AttendeePermission(var allowSendMessage: Boolean = true)

    enum class SubType { DEFAULT, WEBINAR }
}

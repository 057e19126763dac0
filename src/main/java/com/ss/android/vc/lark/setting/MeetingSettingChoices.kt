/*
 * Turns a participant's choices on the settings pages into meeting server calls, and builds the
 * argument maps the pages open with. homeArgs reads the meeting's current values and fills toggle
 * maps keyed by each row's shown title. It records each title's string id in the map that its
 * MeetingSettingChoices keeps, and puts that same object into the pages' arguments to receive
 * changes. pageArgs rebuilds the whole map to give one page fresh values.
 */
package com.ss.android.vc.lark.setting

import android.content.Context
import androidx.fragment.app.Fragment
import com.bytedance.lark.sdk.MeetingServer
import com.ss.android.lark.app.R
import com.ss.android.vc.meeting.module.reaction.settingview.IReactionDisplayModeSettingsListener
import com.ss.android.vc.meeting.module.subtitle.setting.language.ILanguageChangedListener
import meeting.Meeting
import settings.fragment.ReactionSettingFragment
import settings.fragment.RecordLayoutSettingFragment
import settings.fragment.SettingPageFragment
import settings.fragment.SettingsHostFragment
import settings.fragment.SubtitleLanguageFragment
import java.io.Serializable

/**
 * What a participant chooses on the meeting's settings pages, taken to the meeting at the meeting
 * server. It keeps only ids (the meeting, the participant, and each toggle's title to its string
 * id), so it stays whole when the pages' arguments are saved.
 */
class MeetingSettingChoices(
    private val meetingId: String,
    private val userId: String,
    private val toggles: HashMap<String, Int> = HashMap()
) : VideoChatSettingView.ISettingCallback, VideoChatSettingView.IRecordLayoutCallback,
    IReactionDisplayModeSettingsListener, ILanguageChangedListener {

    /**
     * The key is the row's shown title, and toggles maps it back to its string id. For example, if
     * R.string.setting_mute_mic reads "Mute microphone", checking that row calls
     * setMicMuted(meetingId, userId, true). A title not in the map does nothing.
     */
    override fun onSettingChanged(key: String, enabled: Boolean) = when (toggles[key]) {
        R.string.setting_mute_mic -> MeetingServer.setMicMuted(meetingId, userId, enabled)
        R.string.setting_camera_off -> MeetingServer.setCameraMuted(meetingId, userId, enabled)
        R.string.setting_lock_meeting -> MeetingServer.setLocked(meetingId, enabled)
        R.string.setting_allow_unmute -> MeetingServer.setUnmuteAllowed(meetingId, enabled)
        R.string.setting_mute_on_entry -> MeetingServer.updateSettings(meetingId) { it.isMuteOnEntry = enabled }
        else -> Unit
    }

    override fun onRecordLayoutChanged(type: VideoChatSetting.RecordLayoutType) =
        MeetingServer.updateSettings(meetingId) { it.recordLayout = type }

    /**
     * Reaction display mode and subtitle language are per participant, so they update the
     * participant's settings under both ids.
     */
    override fun onDisplayModeChanged(mode: Int) =
        MeetingServer.updateParticipantSettings(meetingId, userId) { it.reactionDisplayMode = mode }

    override fun onLanguageChanged(language: String) =
        MeetingServer.updateParticipantSettings(meetingId, userId) { it.subtitleLanguage = language }

    /**
     * pageArgs runs homeArgs again on each call, so a page opened later sees the values of then.
     * It returns null when the page is not a row, such as the host pages for a non-host.
     */
    companion object {
        /**
         * The settings home page's arguments for [meeting]: a row for each page, opened with the
         * arguments that page reads and the meeting's current values; host pages for hosts only.
         */
        fun homeArgs(context: Context, meeting: Meeting): HashMap<String, Serializable> {
            val service = meeting.meetingService
            val settings = service.getVideoChat().videoChatSettings
            val titles = HashMap<String, Int>()
            // Builds one page's toggle map in the order given, keyed by the localized title, and
            // records each title's string id in titles. Two rows with the same text keep only the
            // id put last.
            fun toggles(vararg rows: Pair<Int, Boolean>) = LinkedHashMap<String, Boolean>().apply {
                rows.forEach { (id, on) -> put(context.getString(id).also { titles[it] = id }, on) }
            }
            val audioVideo = toggles(R.string.setting_mute_mic to service.isMicrophoneMuted(),
                R.string.setting_camera_off to service.isCameraMuted())
            val host = toggles(R.string.setting_lock_meeting to settings.isLocked,
                R.string.setting_allow_unmute to settings.allowPartiUnMute, R.string.setting_mute_on_entry to settings.isMuteOnEntry)
            // Made after both toggle maps, so the titles map it keeps already holds every toggle
            // row.
            val choices = MeetingSettingChoices(service.getMeetingId(), meeting.userComponent.userId ?: "", titles)
            // A page opens with an empty argument map unless given one, as with the chat
            // translation row.
            fun link(title: Int, page: Class<out Fragment>, args: HashMap<String, Serializable> = HashMap()) =
                SettingLink(context.getString(title), page, args)
            // Co-hosts count as hosts, so they also get the host and record layout rows.
            val isHost = service.isHost() || service.getMeetingSettings().isCoHost()
            // The host page's arguments carry no "call_back" entry, so its changes reach choices
            // through this registration instead.
            if (isHost) SettingsHostFragment.setSettingCallback(choices)
            val links = arrayListOf(
                link(R.string.setting_audio_video_title, SettingPageFragment::class.java, hashMapOf("settings" to audioVideo, "call_back" to choices)),
                link(R.string.setting_reaction_title, ReactionSettingFragment::class.java,
                    hashMapOf("listener" to choices, "mode" to (service.getParticipantSettings()?.reactionDisplayMode ?: 0))),
                link(R.string.setting_subtitle_language_title, SubtitleLanguageFragment::class.java,
                    meeting.rootControl.getSubtitleControl().languagePageArgs()),
                link(R.string.setting_chat_translation_title, VideoChatSettingActivity.ChatTranslationFragment::class.java))
            if (isHost) {
                links += link(R.string.setting_host_title, SettingsHostFragment::class.java, hashMapOf("settings" to host))
                links += link(R.string.setting_record_layout_title, RecordLayoutSettingFragment::class.java,
                    hashMapOf("type" to settings.recordLayout, "call_back" to choices))
            }
            return hashMapOf("pages" to links)
        }

        /** The arguments of [page], a page of the settings home, with [meeting]'s values of now. */
        @Suppress("UNCHECKED_CAST")
        fun pageArgs(context: Context, meeting: Meeting, page: Class<out Fragment>): HashMap<String, Serializable>? =
            (homeArgs(context, meeting)["pages"] as List<SettingLink>).firstOrNull { it.page == page }?.args
    }
}

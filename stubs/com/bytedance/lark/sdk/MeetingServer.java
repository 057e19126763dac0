// Stand-in for the meeting server: keeps each meeting, its participants and their states in memory,
// hands a copy to a participant who fetches it, and pushes every change to the subscribed clients,
// as the server's push channel would. It keeps ended meetings and their recordings, whose links name
// the host in the setting (system property) "meeting.host".
package com.bytedance.lark.sdk;

import com.ss.android.vc.entity.CallMeInfo;
import android.os.Handler;

import com.ss.android.lark.pb.videochat.UpdateMinutesStatusResponse;
import com.ss.android.vc.entity.InMeetingData;
import com.ss.android.vc.entity.MeetingSubtitleData;
import com.ss.android.vc.entity.MeetingSecuritySetting;
import com.ss.android.vc.entity.Participant;
import com.ss.android.vc.entity.ParticipantSettings;
import com.ss.android.vc.entity.ParticipantMeetingRole;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.entity.VideoChatSettings;
import com.ss.android.vc.entity.follow.FollowInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import chatmessage.ChatMessage;
import com.bytedance.lark.pb.basic.v1.RichText;
import com.ss.android.vc.encrypt.EncryptAdapter;
import com.ss.android.vc.meeting.module.VCBreakoutRoomInfo;
import callback.ApiError;
import callback.RequestCallback;
import com.ss.android.vc.meeting.module.chat.LanguageInfo;

import meeting.MeetingComponentProvider;
import meeting.MeetingEventListener;

public final class MeetingServer {
    private static final class Subscriber {
        final String userId;
        final MeetingComponentProvider client;
        final MeetingEventListener events;

        Subscriber(String userId, MeetingComponentProvider client, MeetingEventListener events) {
            this.userId = userId;
            this.client = client;
            this.events = events;
        }
    }

    private static final Map<String, VideoChat> MEETINGS = new ConcurrentHashMap<>();
    private static final Map<String, List<Subscriber>> SUBSCRIBERS = new ConcurrentHashMap<>();
    /** Takes the audio mode that the server settled on for one participant. */
    public interface AudioModeListener {
        void onAudioModeUpdated(int audioMode, boolean hasChanged, CallMeInfo callMeInfo);
    }

    private static final Map<String, AudioModeListener> AUDIO_LISTENERS = new ConcurrentHashMap<>();
    /** Phones being called, by meeting id and user id, with the mode the user had before. */
    private static final Map<String, Integer> RINGING = new ConcurrentHashMap<>();
    /** Everyone who has been in each meeting, in the order they came; an ended meeting is answered to them. */
    private static final Map<String, Set<String>> ATTENDEES = new ConcurrentHashMap<>();
    /** Each meeting's recordings, oldest first, and the meetings being recorded now. */
    private static final Map<String, List<String>> RECORDINGS = new ConcurrentHashMap<>();
    private static final Set<String> RECORDING = ConcurrentHashMap.newKeySet();
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static final Map<String, List<SubtitleListener>> SUBTITLE_LISTENERS = new ConcurrentHashMap<>();
    private static final Map<String, List<MeetingSubtitleData>> SUBTITLES = new ConcurrentHashMap<>();
    private static final Map<String, Boolean> SUBTITLE_ON = new ConcurrentHashMap<>();
    private static final Map<String, List<String>> BREAKOUT_ROOMS = new ConcurrentHashMap<>();
    private static final Map<String, Map<String, String>> BREAKOUT_ASSIGNED = new ConcurrentHashMap<>();
    private static final Map<String, Map<String, String>> BREAKOUT_JOINED = new ConcurrentHashMap<>();
    private static final Map<String, Boolean> BREAKOUT_STARTED = new ConcurrentHashMap<>();
    private static final Map<String, List<BreakoutListener>> BREAKOUT_LISTENERS = new ConcurrentHashMap<>();
    private static final Map<String, List<ChatMessage>> CHAT_MESSAGES = new ConcurrentHashMap<>();
    private static final Map<String, byte[]> CHAT_KEYS = new ConcurrentHashMap<>();
    private static final Map<String, List<ChatListener>> CHAT_LISTENERS = new ConcurrentHashMap<>();
    private static final List<LanguageInfo> TRANSLATE_LANGUAGES = new CopyOnWriteArrayList<>();
    private static final Map<String, String> SCREEN_SHARERS = new ConcurrentHashMap<>();
    /** Reactions sent in each meeting, oldest first: sender, emoji key, and whether only hosts see it. */
    private static final Map<String, List<String[]>> REACTIONS = new ConcurrentHashMap<>();

    private MeetingServer() {
    }

    /** Starts a meeting; the first participant owns it. */
    public static VideoChat createMeeting(VideoChat.Type type, String topic, List<Participant> participants) {
        int n = NEXT_ID.getAndIncrement();
        VideoChat videoChat = new VideoChat("meeting-" + n, String.format("%09d", 100000000 + n), type, topic,
                participants.get(0).getUser().getUserId(), new ArrayList<>(participants),
                new VideoChatSettings(), VideoChat.MeetingSource.VC_FROM_USER, null);
        MEETINGS.put(videoChat.getId(), videoChat);
        participants.forEach(p -> attended(videoChat.getId(), p));
        return videoChat.snapshot();
    }

    /** The meeting as this user sees it, with a token of their own, or null if they are not in it. */
    public static synchronized VideoChat fetchMeeting(String meetingId, String userId) {
        VideoChat videoChat = MEETINGS.get(meetingId);
        if (videoChat == null || find(videoChat, userId) == null) {
            return null;
        }
        VideoChat copy = videoChat.snapshot();
        copy.setToken(UUID.randomUUID().toString());
        return copy;
    }

    /** A meeting that has ended (everyone left), for those who were in it; else null. */
    public static synchronized VideoChat fetchEndedMeeting(String meetingId, String userId) {
        VideoChat videoChat = MEETINGS.get(meetingId);
        return videoChat == null || !videoChat.getParticipants().isEmpty() || !getAttendees(meetingId).contains(userId)
                ? null : videoChat.snapshot();
    }

    public static void subscribe(String meetingId, String userId, MeetingComponentProvider client,
                                 MeetingEventListener events) {
        SUBSCRIBERS.computeIfAbsent(meetingId, id -> new CopyOnWriteArrayList<>())
                .add(new Subscriber(userId, client, events));
    }

    public static void unsubscribe(String meetingId, MeetingEventListener events) {
        List<Subscriber> subscribers = SUBSCRIBERS.get(meetingId);
        if (subscribers != null) {
            subscribers.removeIf(s -> s.events == events);
        }
    }

    public static void setTranscribeStatus(String meetingId, InMeetingData.TranscribeStatusData data) {
        push(meetingId, events -> events.onTranscribeStatus(data));
    }

    public static void setCountDown(String meetingId, InMeetingData.CountDownInfo info) {
        push(meetingId, events -> events.onCountDownUpdate(info));
    }

    /** Starts (or restarts) the meeting's countdown for everyone in it. */
    public static void startCountDown(String meetingId, long durationMillis, Long remindMillis, Boolean playSound) {
        setCountDown(meetingId, new InMeetingData.CountDownInfo(durationMillis, InMeetingData.CountDownInfo.Action.START,
                durationMillis, remindMillis, playSound));
    }

    /** Ends the meeting's countdown ahead of time. */
    public static void endCountDown(String meetingId) {
        setCountDown(meetingId, new InMeetingData.CountDownInfo(0, InMeetingData.CountDownInfo.Action.END, 0, null, null));
    }

    public static void setLive(String meetingId, InMeetingData.LiveMeetingData data) {
        push(meetingId, events -> events.onLiveMeeting(data));
    }

    /** Recording the meeting, or stopping; each recording started is kept with a link of its own. */
    public static void setRecord(String meetingId, InMeetingData.RecordMeetingData data) {
        if (data.getRecordingStatus() != InMeetingData.RecordMeetingData.RecordingStatus.RECORDING) {
            RECORDING.remove(meetingId);
        } else if (RECORDING.add(meetingId)) {
            List<String> recordings = RECORDINGS.computeIfAbsent(meetingId, id -> new CopyOnWriteArrayList<>());
            recordings.add("https://" + System.getProperty("meeting.host", "meeting.localhost") + "/recording/"
                    + meetingId + "/" + (recordings.size() + 1));
        }
        push(meetingId, events -> events.onRecordMeeting(data));
    }

    public static void setFocusVideo(String meetingId, InMeetingData.FocusVideoData data) {
        push(meetingId, events -> events.onFocusVideo(data));
    }

    public static synchronized void setUnmuteAllowed(String meetingId, boolean allowed) {
        MEETINGS.get(meetingId).getVideoChatSettings().setAllowPartiUnMute(allowed);
        pushMeeting(meetingId);
        push(meetingId, events -> events.setParticipantUnmuteAllowed(allowed));
    }

    public static synchronized void raiseHand(String meetingId, String userId) {
        find(MEETINGS.get(meetingId), userId).setHandsUp(true);
        pushMeeting(meetingId);
    }

    public static synchronized void lowerHand(String meetingId, String userId) {
        find(MEETINGS.get(meetingId), userId).setHandsUp(false);
        pushMeeting(meetingId);
    }

    public static synchronized void setMicMuted(String meetingId, String userId, boolean muted) {
        find(MEETINGS.get(meetingId), userId).getParticipantSettings().setMicrophoneMuted(muted);
        pushMeeting(meetingId);
    }

    public static synchronized void setCameraMuted(String meetingId, String userId, boolean muted) {
        find(MEETINGS.get(meetingId), userId).getParticipantSettings().setCameraMuted(muted);
        pushMeeting(meetingId);
    }

    /** A host or co-host lowers another participant's hand; anyone else is refused (false). */
    public static synchronized boolean handsDown(String meetingId, String byUserId, String userId) {
        VideoChat videoChat = MEETINGS.get(meetingId);
        Participant by = find(videoChat, byUserId);
        Participant target = find(videoChat, userId);
        if (by == null || !by.isHostOrCoHost() || target == null || !target.isHandsUp()) {
            return false;
        }
        target.setHandsUp(false);
        pushMeeting(meetingId);
        for (Subscriber s : subscribers(meetingId)) {
            if (s.userId.equals(userId)) {
                s.events.onHostHandsDownYou();
            }
        }
        return true;
    }

    public static synchronized void setMeetingRole(String meetingId, String userId, ParticipantMeetingRole role) {
        find(MEETINGS.get(meetingId), userId).setMeetingRole(role);
        pushMeeting(meetingId);
    }

    public static void subscribeAudioMode(String meetingId, String userId, AudioModeListener listener) {
        AUDIO_LISTENERS.put(meetingId + "/" + userId, listener);
    }

    public static void unsubscribeAudioMode(String meetingId, String userId) {
        AUDIO_LISTENERS.remove(meetingId + "/" + userId);
    }

    /**
     * A participant asks for an audio mode (reason 0) or cancels the call to their phone (reason 1).
     * Device audio and no audio take effect at once; phone audio first calls the phone, and takes
     * effect when the phone answers. Refused (false) for someone not in the meeting.
     */
    public static synchronized boolean changeAudioMode(String meetingId, String userId, int audioMode, int reason) {
        VideoChat videoChat = MEETINGS.get(meetingId);
        Participant participant = videoChat == null ? null : find(videoChat, userId);
        if (participant == null) {
            return false;
        }
        String key = meetingId + "/" + userId;
        int current = participant.getParticipantSettings().getAudioMode();
        if (reason == 1) {
            RINGING.remove(key);
            pushAudioMode(key, current, false, CallMeInfo.ParticipantStatus.IDLE);
        } else if (audioMode == 2) {
            RINGING.put(key, current);
        } else {
            RINGING.remove(key);
            participant.getParticipantSettings().setAudioMode(audioMode);
            pushMeeting(meetingId);
            pushAudioMode(key, audioMode, current != audioMode, CallMeInfo.ParticipantStatus.IDLE);
        }
        return true;
    }

    /** The participant's phone answers the server's call: they are on phone audio now. */
    public static synchronized boolean answerCallMe(String meetingId, String userId) {
        String key = meetingId + "/" + userId;
        Integer before = RINGING.remove(key);
        if (before == null) {
            return false;
        }
        find(MEETINGS.get(meetingId), userId).getParticipantSettings().setAudioMode(2);
        pushMeeting(meetingId);
        pushAudioMode(key, 2, before != 2, CallMeInfo.ParticipantStatus.ON_THE_CALL);
        return true;
    }

    private static void pushAudioMode(String key, int mode, boolean changed, CallMeInfo.ParticipantStatus status) {
        AudioModeListener listener = AUDIO_LISTENERS.get(key);
        if (listener != null) {
            listener.onAudioModeUpdated(mode, changed, new CallMeInfo(status));
        }
    }

    public static void setLocked(String meetingId, boolean locked) {
        updateSettings(meetingId, settings -> settings.setLocked(locked));
    }

    /**
     * The host or a co-host applies a security setting (who joins directly, and whether joiners
     * wait in the lobby): the meeting is unlocked. Others are refused.
     */
    public static synchronized boolean updateSecuritySetting(String meetingId, String userId, boolean isEnableLobby,
                                                             MeetingSecuritySetting setting) {
        Participant by = find(MEETINGS.get(meetingId), userId);
        if (by == null || !by.isHostOrCoHost()) {
            return false;
        }
        updateSettings(meetingId, settings -> {
            settings.setLocked(false);
            settings.setEnableLobby(isEnableLobby);
            settings.setSecuritySetting(setting);
        });
        return true;
    }

    /** Changes the meeting's settings and pushes the meeting. */
    public static synchronized void updateSettings(String meetingId, Consumer<VideoChatSettings> change) {
        change.accept(MEETINGS.get(meetingId).getVideoChatSettings());
        pushMeeting(meetingId);
    }

    /** Changes a participant's own settings (subtitle language, how reactions show) and pushes the meeting. */
    public static synchronized void updateParticipantSettings(String meetingId, String userId, Consumer<ParticipantSettings> change) {
        change.accept(find(MEETINGS.get(meetingId), userId).getParticipantSettings());
        pushMeeting(meetingId);
    }

    /** A participant starts sharing their screen, in place of anyone sharing before; the meeting is pushed. */
    public static synchronized void startScreenShare(String meetingId, String userId) {
        if (find(MEETINGS.get(meetingId), userId) == null) {
            return;
        }
        SCREEN_SHARERS.put(meetingId, userId);
        pushMeeting(meetingId);
    }

    public static synchronized void stopScreenShare(String meetingId) {
        if (SCREEN_SHARERS.remove(meetingId) != null) {
            pushMeeting(meetingId);
        }
    }

    /** A participant sends a reaction to the meeting, or to its hosts and co-hosts only; the meeting is pushed. */
    public static synchronized void sendReaction(String meetingId, String userId, String reactionKey, boolean toHostsOnly) {
        if (find(MEETINGS.get(meetingId), userId) == null) {
            return;
        }
        REACTIONS.computeIfAbsent(meetingId, k -> new CopyOnWriteArrayList<>())
                .add(new String[] {userId, reactionKey, String.valueOf(toHostsOnly)});
        pushMeeting(meetingId);
    }

    /** The emoji keys of the reactions sent in the meeting that the user receives, oldest first. */
    public static List<String> getReactions(String meetingId, String userId) {
        Participant user = find(MEETINGS.get(meetingId), userId);
        boolean host = user != null && user.isHostOrCoHost();
        List<String> keys = new ArrayList<>();
        for (String[] r : REACTIONS.getOrDefault(meetingId, Collections.emptyList())) {
            if (host || !Boolean.parseBoolean(r[2])) {
                keys.add(r[1]);
            }
        }
        return keys;
    }

    /** Who shares their screen in the meeting, or null. */
    public static String getScreenSharer(String meetingId) {
        return SCREEN_SHARERS.get(meetingId);
    }

    /** The link to the meeting's minutes on the minutes server while they are recorded, else null. */
    public static String getMinutesUrl(String meetingId) {
        String token = MinutesServer.INSTANCE.meetingMinutes(meetingId);
        return token == null ? null : "https://" + MinutesServer.INSTANCE.getHost() + "/minutes/" + token;
    }

    /** The links of the meeting's recordings, oldest first. */
    public static List<String> getRecordings(String meetingId) {
        return new ArrayList<>(RECORDINGS.getOrDefault(meetingId, Collections.emptyList()));
    }

    /** The ids of everyone who has been in the meeting, in the order they came. */
    public static List<String> getAttendees(String meetingId) {
        return new ArrayList<>(ATTENDEES.getOrDefault(meetingId, Collections.emptySet()));
    }

    private static void attended(String meetingId, Participant participant) {
        ATTENDEES.computeIfAbsent(meetingId, id -> Collections.synchronizedSet(new LinkedHashSet<>()))
                .add(participant.getUser().getUserId());
    }

    /** A host or co-host starts or stops the meeting's minutes; anyone else is refused. */
    public static synchronized void updateMinutesStatus(String meetingId, String userId, boolean on,
                                                        RequestCallback<UpdateMinutesStatusResponse> callback) {
        Participant by = find(MEETINGS.get(meetingId), userId);
        if (by == null || !by.isHostOrCoHost()) {
            answer(callback, () -> callback.onError(new ApiError(403, "only the host can change the minutes")));
            return;
        }
        if (on) {
            MinutesServer.INSTANCE.startMeetingMinutes(meetingId, userId);
        } else {
            MinutesServer.INSTANCE.stopMeetingMinutes(meetingId);
        }
        pushMeeting(meetingId);
        answer(callback, () -> callback.onSuccess(new UpdateMinutesStatusResponse(on)));
    }

    private static void answer(RequestCallback<?> callback, Runnable answer) {
        Handler executor = callback.getExecutor();
        if (executor != null) {
            executor.post(answer);
        } else {
            answer.run();
        }
    }

    /** Told the meeting's live subtitles: subtitles going on or off and each new line. */
    public interface SubtitleListener {
        void onSubtitleOnOff(boolean isOn);

        void onSubtitleData(MeetingSubtitleData data);
    }

    public static void subscribeSubtitles(String meetingId, SubtitleListener listener) {
        SUBTITLE_LISTENERS.computeIfAbsent(meetingId, id -> new CopyOnWriteArrayList<>()).add(listener);
    }

    public static void unsubscribeSubtitles(String meetingId, SubtitleListener listener) {
        SUBTITLE_LISTENERS.getOrDefault(meetingId, new ArrayList<>()).remove(listener);
    }

    public static void setSubtitleOn(String meetingId, boolean isOn) {
        SUBTITLE_ON.put(meetingId, isOn);
        for (SubtitleListener l : SUBTITLE_LISTENERS.getOrDefault(meetingId, Collections.emptyList())) {
            l.onSubtitleOnOff(isOn);
        }
    }

    public static boolean isSubtitleOn(String meetingId) {
        return SUBTITLE_ON.getOrDefault(meetingId, false);
    }

    /** A line the speech recognizer produced; kept in the meeting's subtitle history while subtitles are on. */
    public static void sendSubtitle(String meetingId, MeetingSubtitleData data) {
        if (!isSubtitleOn(meetingId)) {
            return;
        }
        SUBTITLES.computeIfAbsent(meetingId, id -> new CopyOnWriteArrayList<>()).add(data);
        for (SubtitleListener l : SUBTITLE_LISTENERS.getOrDefault(meetingId, Collections.emptyList())) {
            l.onSubtitleData(data);
        }
    }

    public static List<MeetingSubtitleData> getSubtitleHistory(String meetingId) {
        return new ArrayList<>(SUBTITLES.getOrDefault(meetingId, Collections.emptyList()));
    }

    /** Told that a meeting's breakout rooms, their assignments or who is in them changed. */
    public interface BreakoutListener {
        void onBreakoutRoomsChanged();
    }

    public static void subscribeBreakoutRooms(String meetingId, BreakoutListener listener) {
        BREAKOUT_LISTENERS.computeIfAbsent(meetingId, id -> new CopyOnWriteArrayList<>()).add(listener);
    }

    public static void unsubscribeBreakoutRooms(String meetingId, BreakoutListener listener) {
        BREAKOUT_LISTENERS.getOrDefault(meetingId, new ArrayList<>()).remove(listener);
    }

    /** A host or co-host sets up that many rooms, unassigned; anyone else, or a running session, is refused. */
    public static synchronized boolean setBreakoutRoomCount(String meetingId, String byUserId, int count) {
        if (!isHostOrCoHost(meetingId, byUserId) || isBreakoutStarted(meetingId)) {
            return false;
        }
        List<String> rooms = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            rooms.add("room-" + i);
        }
        BREAKOUT_ROOMS.put(meetingId, rooms);
        BREAKOUT_ASSIGNED.put(meetingId, new ConcurrentHashMap<>());
        pushBreakout(meetingId);
        return true;
    }

    public static synchronized boolean assignBreakoutRoom(String meetingId, String byUserId, String userId, String roomId) {
        if (!isHostOrCoHost(meetingId, byUserId) || !BREAKOUT_ROOMS.getOrDefault(meetingId, Collections.emptyList()).contains(roomId)
                || find(MEETINGS.get(meetingId), userId) == null) {
            return false;
        }
        BREAKOUT_ASSIGNED.get(meetingId).put(userId, roomId);
        pushBreakout(meetingId);
        return true;
    }

    public static synchronized boolean startBreakoutRooms(String meetingId, String byUserId) {
        if (!isHostOrCoHost(meetingId, byUserId) || BREAKOUT_ROOMS.getOrDefault(meetingId, Collections.emptyList()).isEmpty()) {
            return false;
        }
        BREAKOUT_STARTED.put(meetingId, true);
        pushBreakout(meetingId);
        return true;
    }

    /** The user goes into the room they are assigned to, once the rooms are open. */
    public static synchronized boolean joinBreakoutRoom(String meetingId, String userId) {
        String roomId = getAssignedBreakoutRoom(meetingId, userId);
        if (!isBreakoutStarted(meetingId) || roomId == null) {
            return false;
        }
        BREAKOUT_JOINED.computeIfAbsent(meetingId, id -> new ConcurrentHashMap<>()).put(userId, roomId);
        pushBreakout(meetingId);
        return true;
    }

    public static synchronized void leaveBreakoutRoom(String meetingId, String userId) {
        Map<String, String> joined = BREAKOUT_JOINED.get(meetingId);
        if (joined != null && joined.remove(userId) != null) {
            pushBreakout(meetingId);
        }
    }

    public static boolean isBreakoutStarted(String meetingId) {
        return BREAKOUT_STARTED.getOrDefault(meetingId, false);
    }

    public static String getAssignedBreakoutRoom(String meetingId, String userId) {
        return BREAKOUT_ASSIGNED.getOrDefault(meetingId, Collections.emptyMap()).get(userId);
    }

    /** The room the user is in, or null in the main meeting. */
    public static String getBreakoutRoomOf(String meetingId, String userId) {
        return BREAKOUT_JOINED.getOrDefault(meetingId, Collections.emptyMap()).get(userId);
    }

    /** The rooms, each on the call while someone is in it. */
    public static List<VCBreakoutRoomInfo> getBreakoutRooms(String meetingId) {
        List<VCBreakoutRoomInfo> rooms = new ArrayList<>();
        Map<String, String> joined = BREAKOUT_JOINED.getOrDefault(meetingId, Collections.emptyMap());
        List<String> ids = BREAKOUT_ROOMS.getOrDefault(meetingId, Collections.emptyList());
        for (int i = 0; i < ids.size(); i++) {
            String id = ids.get(i);
            rooms.add(new VCBreakoutRoomInfo(id, "Room " + (i + 1), joined.containsValue(id)
                    ? VCBreakoutRoomInfo.Status.ON_THE_CALL : VCBreakoutRoomInfo.Status.IDLE));
        }
        return rooms;
    }

    private static boolean isHostOrCoHost(String meetingId, String userId) {
        Participant p = find(MEETINGS.get(meetingId), userId);
        return p != null && p.isHostOrCoHost();
    }

    private static void pushBreakout(String meetingId) {
        for (BreakoutListener l : BREAKOUT_LISTENERS.getOrDefault(meetingId, Collections.emptyList())) {
            l.onBreakoutRoomsChanged();
        }
    }

    /** Told each chat message sent to a meeting. */
    public interface ChatListener {
        void onChatMessage(ChatMessage message);
    }

    public static void subscribeChat(String meetingId, ChatListener listener) {
        CHAT_LISTENERS.computeIfAbsent(meetingId, id -> new CopyOnWriteArrayList<>()).add(listener);
    }

    public static void unsubscribeChat(String meetingId, ChatListener listener) {
        CHAT_LISTENERS.getOrDefault(meetingId, new ArrayList<>()).remove(listener);
    }

    /** From now on the meeting's chat is end-to-end encrypted with a key of its own. */
    public static void enableChatEncryption(String meetingId) {
        byte[] key = new byte[32];
        new java.security.SecureRandom().nextBytes(key);
        CHAT_KEYS.put(meetingId, key);
    }

    /** The meeting's chat key, handed to its participants only; null when the chat is not encrypted. */
    public static byte[] getChatKey(String meetingId, String userId) {
        VideoChat videoChat = MEETINGS.get(meetingId);
        return videoChat == null || find(videoChat, userId) == null ? null : CHAT_KEYS.get(meetingId);
    }

    /** A participant's message, as rich text, encrypted when the meeting's chat is; null from anyone else. */
    public static synchronized ChatMessage sendChatMessage(String meetingId, String senderId, String text) {
        byte[] content = RichText.ADAPTER.encode(new RichText(text));
        byte[] key = getChatKey(meetingId, senderId);
        if (find(MEETINGS.get(meetingId), senderId) == null) {
            return null;
        }
        if (key != null) {
            content = EncryptAdapter.INSTANCE.encryptData(EncryptAdapter.EncryptAlgorithm.AES_256_GCM.getValue(), key, content);
        }
        return deliverChatMessage(meetingId, new ChatMessage(UUID.randomUUID().toString(), senderId, content, key != null));
    }

    /** Keeps a message as it came over the wire and pushes it to the meeting's chat listeners. */
    public static ChatMessage deliverChatMessage(String meetingId, ChatMessage message) {
        CHAT_MESSAGES.computeIfAbsent(meetingId, id -> new CopyOnWriteArrayList<>()).add(message);
        for (ChatListener l : CHAT_LISTENERS.getOrDefault(meetingId, Collections.emptyList())) {
            l.onChatMessage(message);
        }
        return message;
    }

    public static List<ChatMessage> getChatMessages(String meetingId) {
        return new ArrayList<>(CHAT_MESSAGES.getOrDefault(meetingId, Collections.emptyList()));
    }

    /** The languages the server translates chat messages into, set by its administrator. */
    public static void setTranslateLanguages(List<LanguageInfo> languages) {
        TRANSLATE_LANGUAGES.clear();
        TRANSLATE_LANGUAGES.addAll(languages);
    }

    public static List<LanguageInfo> getTranslateLanguages() {
        return new ArrayList<>(TRANSLATE_LANGUAGES);
    }

    /** Makes the meeting a webinar (or a plain meeting again). */
    public static synchronized void setSubType(String meetingId, VideoChatSettings.SubType subType) {
        MEETINGS.get(meetingId).getVideoChatSettings().setSubType(subType);
        pushMeeting(meetingId);
    }

    // Gallery: participants join and leave, and their mic and camera change.
    public static synchronized void join(String meetingId, Participant participant) {
        MEETINGS.get(meetingId).getParticipants().add(participant);
        attended(meetingId, participant);
        pushMeeting(meetingId);
    }

    public static synchronized void leave(String meetingId, String userId) {
        MEETINGS.get(meetingId).getParticipants().removeIf(p -> p.getUser().getUserId().equals(userId));
        pushMeeting(meetingId);
    }

    public static synchronized void setMuted(String meetingId, String userId, boolean micMuted, boolean cameraMuted) {
        Participant p = find(MEETINGS.get(meetingId), userId);
        p.getParticipantSettings().setMicrophoneMuted(micMuted);
        p.getParticipantSettings().setCameraMuted(cameraMuted);
        pushMeeting(meetingId);
    }

    // The AI assistant.
    /** A participant turns the meeting's assistant on (as its owner) or off; refused when the meeting has none. */
    public static synchronized boolean switchMyAI(String meetingId, String userId, boolean on) {
        VideoChat videoChat = MEETINGS.get(meetingId);
        if (videoChat == null || find(videoChat, userId) == null || !videoChat.getVideoChatSettings().isMyAIAvailable()) {
            return false;
        }
        videoChat.getVideoChatSettings().setMyAIOwnerId(on ? userId : null);
        pushMeeting(meetingId);
        return true;
    }

    /** The assistant's summary of the meeting, while it listens and the meeting has summaries; the meeting is pushed. */
    public static synchronized boolean setMyAISummary(String meetingId, String summary) {
        VideoChatSettings settings = MEETINGS.get(meetingId).getVideoChatSettings();
        if (settings.getMyAIOwnerId() == null || !settings.isAISummaryEnabled()) {
            return false;
        }
        settings.setMyAISummary(summary);
        pushMeeting(meetingId);
        return true;
    }

    public static boolean isMyAIChatEnabled(String meetingId) {
        VideoChat videoChat = MEETINGS.get(meetingId);
        return videoChat != null && videoChat.getVideoChatSettings().isMyAIAvailable()
                && videoChat.getVideoChatSettings().isMyAIChatEnabled();
    }

    // Follow: the document a participant shares for the others to follow, and its external permission.
    private static final Map<String, FollowInfo> FOLLOWS = new ConcurrentHashMap<>();

    /** A participant shares a document, in place of any shared before; the meeting is pushed. Null from anyone else. */
    public static synchronized FollowInfo startFollow(String meetingId, String userId, String url, String title) {
        if (find(MEETINGS.get(meetingId), userId) == null) {
            return null;
        }
        FollowInfo info = new FollowInfo(url, null, "share-" + NEXT_ID.getAndIncrement(), title, userId, false);
        FOLLOWS.put(meetingId, info);
        pushMeeting(meetingId);
        return info;
    }

    /** The sharer, the host or a co-host stops the shared document; anyone else is refused (false). */
    public static synchronized boolean stopFollow(String meetingId, String userId) {
        FollowInfo info = FOLLOWS.get(meetingId);
        if (info == null || !(info.getSharerId().equals(userId) || isHostOrCoHost(meetingId, userId))) {
            return false;
        }
        FOLLOWS.remove(meetingId);
        pushMeeting(meetingId);
        return true;
    }

    /** The sharer opens the shared document to users outside their tenant, or closes it; anyone else is refused. */
    public static synchronized boolean setFollowExternalPermission(String meetingId, String userId, boolean allowed) {
        FollowInfo info = FOLLOWS.get(meetingId);
        if (info == null || !info.getSharerId().equals(userId)) {
            return false;
        }
        FOLLOWS.put(meetingId, new FollowInfo(info.getUrl(), info.getShareSubType(), info.getShareId(),
                info.getTitle(), userId, allowed));
        pushMeeting(meetingId);
        return true;
    }

    /** The document shared in the meeting, or null. */
    public static FollowInfo getFollowInfo(String meetingId) {
        return FOLLOWS.get(meetingId);
    }

    private static void pushMeeting(String meetingId) {
        for (Subscriber s : subscribers(meetingId)) {
            s.client.onVideoChatsUpdated(Collections.singletonList(MEETINGS.get(meetingId).snapshot()));
        }
    }

    private static void push(String meetingId, Consumer<MeetingEventListener> event) {
        for (Subscriber s : subscribers(meetingId)) {
            event.accept(s.events);
        }
    }

    private static List<Subscriber> subscribers(String meetingId) {
        List<Subscriber> subscribers = SUBSCRIBERS.get(meetingId);
        return subscribers == null ? Collections.emptyList() : subscribers;
    }

    private static Participant find(VideoChat videoChat, String userId) {
        for (Participant p : videoChat.getParticipants()) {
            if (p.getUser().getUserId().equals(userId)) {
                return p;
            }
        }
        return null;
    }

    // The lobby: with the lobby on, joiners wait in it until they are let in.
    private static final Map<String, List<com.ss.android.vc.meeting.module.lobby.pb.VCLobbyParticipant>> LOBBIES =
            new ConcurrentHashMap<>();

    /** A user asks to join: with the meeting's lobby on they wait in it, else they join. The meeting is pushed. */
    public static synchronized void knock(String meetingId, Participant participant) {
        if (!MEETINGS.get(meetingId).getVideoChatSettings().isEnableLobby()) {
            join(meetingId, participant);
            return;
        }
        LOBBIES.computeIfAbsent(meetingId, id -> new CopyOnWriteArrayList<>())
                .add(new com.ss.android.vc.meeting.module.lobby.pb.VCLobbyParticipant(participant.getUser().getUserId(), null));
        pushMeeting(meetingId);
    }

    /** Who waits in the meeting's lobby, in arrival order. */
    public static List<com.ss.android.vc.meeting.module.lobby.pb.VCLobbyParticipant> getLobby(String meetingId) {
        List<com.ss.android.vc.meeting.module.lobby.pb.VCLobbyParticipant> lobby = LOBBIES.get(meetingId);
        return lobby == null ? Collections.emptyList() : new ArrayList<>(lobby);
    }
}

// Stand-in for the RTC media engine: no audio or video is captured. It keeps the speakerphone
// switch and hands the volume levels and device warnings it is fed to its event listener, as the
// engine's callbacks would.
package com.ss.android.vc.meeting.framework.meeting;

import com.ss.android.vc.irtc.RtcAudioVolumeInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.IntConsumer;

import meeting.MeetingEventListener;

public class ByteRtc {
    private MeetingEventListener listener;
    private boolean speakerphoneOn;
    private boolean capturing = true;
    private boolean muted;
    private boolean micMuted;
    private boolean audienceMode;
    private boolean mirror;
    private boolean backgroundBlur;
    private String backgroundImage;
    /** The effect in force on each effect panel (by resource id). */
    private final Map<String, String> effects = new ConcurrentHashMap<>();
    private final List<IntConsumer> networkQualityListeners = new CopyOnWriteArrayList<>();
    private int networkQuality = -1;

    public void setEventListener(MeetingEventListener listener) {
        this.listener = listener;
    }

    /** Told who starts and stops speaking, by their stream's id. */
    public interface SpeakerObserver {
        void onSpeaking(String rtcJoinId, boolean speaking);
    }

    private SpeakerObserver speakerObserver;

    public void setSpeakerObserver(SpeakerObserver observer) {
        speakerObserver = observer;
    }

    public void onActiveSpeaker(String rtcJoinId, boolean speaking) {
        if (speakerObserver != null) {
            speakerObserver.onSpeaking(rtcJoinId, speaking);
        }
    }

    public void setSpeakerphoneOn(boolean on) {
        speakerphoneOn = on;
    }

    public boolean isSpeakerphoneOn() {
        return speakerphoneOn;
    }

    public void onCapturedVolume(String localUserId, int volume) {
        if (listener != null) {
            listener.onLocalAudioVolumeIndication(new RtcAudioVolumeInfo(localUserId, volume));
        }
    }

    public void onAudioDeviceWarning(int deviceType, String deviceId, int code) {
        if (listener != null) {
            listener.onAudioDeviceWarning(deviceType, deviceId, code);
        }
    }

    public boolean isInAudienceMode() {
        return audienceMode;
    }

    public void setAudienceMode(boolean audienceMode) {
        this.audienceMode = audienceMode;
    }

    public void startCapture() {
        capturing = true;
    }

    public void stopCapture() {
        capturing = false;
    }

    public boolean isCapturing() {
        return capturing;
    }

    /** Mutes what the engine sends of this user's audio. */
    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMicMuted(boolean micMuted) {
        this.micMuted = micMuted;
    }

    public boolean isMicOn() {
        return capturing && !micMuted;
    }

    public void applyEffect(String resPath, String resId, String panel, String category, int tagNums, int[] params,
                            String[] tags, int effectType, String contextId) {
        if (panel != null && resId != null) {
            effects.put(panel, resId);
        }
    }

    public void cancelEffect(String panel) {
        if (panel != null) {
            effects.remove(panel);
        }
    }

    public String getEffect(String panel) {
        return effects.get(panel);
    }

    public void enableBackgroundBlur(boolean enabled) {
        backgroundBlur = enabled;
    }

    public boolean isBackgroundBlurOn() {
        return backgroundBlur;
    }

    public void setBackgroundImage(String name) {
        backgroundImage = name;
    }

    public void setMirrorEnabled(boolean mirror) {
        this.mirror = mirror;
    }

    public boolean isMirrorEnabled() {
        return mirror;
    }

    /** The uplink quality the engine measured: -1 unknown, 0 poor, 1 fair, 2 good. */
    public int getNetworkQuality() {
        return networkQuality;
    }

    public void onNetworkQuality(int quality) {
        networkQuality = quality;
        for (IntConsumer listener : networkQualityListeners) {
            listener.accept(quality);
        }
    }

    public void addNetworkQualityListener(IntConsumer listener) {
        networkQualityListeners.add(listener);
    }
}

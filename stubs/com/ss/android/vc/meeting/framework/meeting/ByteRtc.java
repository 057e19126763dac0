// Stand-in for the RTC media engine: no audio or video is captured. It keeps the speakerphone
// switch and hands the volume levels and device warnings it is fed to its event listener, as the
// engine's callbacks would.
package com.ss.android.vc.meeting.framework.meeting;

import com.ss.android.vc.irtc.RtcAudioVolumeInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.IntConsumer;

import meeting.MeetingEventListener;

public class ByteRtc {
    private MeetingEventListener listener;
    private boolean speakerphoneOn;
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

    private final java.util.Map<String, String> effects = new java.util.concurrent.ConcurrentHashMap<>();
    private final List<android.view.View> renderViews = new CopyOnWriteArrayList<>();
    private boolean frontCamera = true;
    private boolean localMirror = true;
    private boolean backgroundBlur;
    private String backgroundImage;
    private String token;
    private boolean previewing = true;

    /** Applies an effect to the self view, one per panel; the engine renders nothing here. */
    public void applyEffect(String resPath, String resId, String panel, String category, int tagNums, int[] params,
                            String[] tags, int effectType, String contextId) {
        effects.put(String.valueOf(panel), String.valueOf(resId));
    }

    public void cancelEffect(String panel) {
        effects.remove(String.valueOf(panel));
    }

    /** The effect applied for each panel. */
    public java.util.Map<String, String> getEffects() {
        return new java.util.HashMap<>(effects);
    }

    /** A view for a video stream; it stays blank, as no video is captured. */
    public android.view.View createRenderView(boolean useSurface) {
        android.view.View view = new android.view.View(com.ss.android.lark.utils.LarkContext.getApplication());
        renderViews.add(view);
        return view;
    }

    public void unbindRenderView(android.view.View view) {
        renderViews.remove(view);
    }

    public boolean isCameraAvailable() {
        return true;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    public void setLocalMirror(boolean mirror) {
        localMirror = mirror;
    }

    public boolean isLocalMirror() {
        return localMirror;
    }

    public void enableBackgroundBlur(boolean enabled) {
        backgroundBlur = enabled;
    }

    public boolean isBackgroundBlur() {
        return backgroundBlur;
    }

    public void setBackgroundImage(String name) {
        backgroundImage = name;
    }

    public void updateToken(String token) {
        this.token = token;
    }

    public void stopPreview() {
        previewing = false;
    }
}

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
}

// Stand-in for the RTC media engine: no audio or video is captured. It keeps the speakerphone
// switch and hands the volume levels and device warnings it is fed to its event listener, as the
// engine's callbacks would.
package com.ss.android.vc.meeting.framework.meeting;

import com.ss.android.vc.irtc.RtcAudioVolumeInfo;

import meeting.MeetingEventListener;

public class ByteRtc {
    private MeetingEventListener listener;
    private boolean speakerphoneOn;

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
}

// Stand-in for the RTC media engine's volume report: one speaker's level.
package com.ss.android.vc.irtc;

public class RtcAudioVolumeInfo {
    public final String userId;
    public final int volume;

    public RtcAudioVolumeInfo(String userId, int volume) {
        this.userId = userId;
        this.volume = volume;
    }

    public String getUserId() {
        return userId;
    }

    public int getVolume() {
        return volume;
    }
}

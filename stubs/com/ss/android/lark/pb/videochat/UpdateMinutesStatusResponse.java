// Stand-in for the server API's protobuf message: the answer to a minutes-status update.
package com.ss.android.lark.pb.videochat;

public final class UpdateMinutesStatusResponse {
    public final boolean minutesOn;

    public UpdateMinutesStatusResponse(boolean minutesOn) {
        this.minutesOn = minutesOn;
    }
}

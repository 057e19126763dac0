// Stand-in for the server API's protobuf message: the meeting's transcript so far.
package com.ss.android.lark.pb.videochat;

import java.util.List;

public final class MeetingTranscriptResponse {
    public final List<String> lines;

    public MeetingTranscriptResponse(List<String> lines) {
        this.lines = lines;
    }
}

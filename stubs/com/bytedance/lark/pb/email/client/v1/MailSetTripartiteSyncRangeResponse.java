// Stand-in for the mail server's protobuf response to a sync range change: the range now kept.
package com.bytedance.lark.pb.email.client.v1;

public final class MailSetTripartiteSyncRangeResponse {
    public final SyncRange sync_range;

    public MailSetTripartiteSyncRangeResponse(SyncRange syncRange) {
        this.sync_range = syncRange;
    }
}

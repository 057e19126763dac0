// Stand-in for the mail server's protobuf message telling how full the mailbox is.
package com.bytedance.lark.pb.email.client.v1;

public final class StorageLimitNotify {
    public final long usedBytes;
    public final long limitBytes;

    public StorageLimitNotify(long usedBytes, long limitBytes) {
        this.usedBytes = usedBytes;
        this.limitBytes = limitBytes;
    }
}

// Stand-in for the mail server's protobuf enum of how far back a third-party account's mail is synced.
package com.bytedance.lark.pb.email.client.v1;

public enum SyncRange {
    ONE_MONTH, THREE_MONTHS, ALL
}

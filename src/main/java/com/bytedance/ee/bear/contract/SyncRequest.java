package com.bytedance.ee.bear.contract;

/** A request to download one document for offline use. */
public class SyncRequest {
    public final String token;

    public SyncRequest(String token) {
        this.token = token;
    }
}

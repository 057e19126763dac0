package com.bytedance.ee.bear.contract.offline;

/** A document kept for offline use. */
public class OfflineDoc {
    public final String token;
    public final String title;

    public OfflineDoc(String token, String title) {
        this.token = token;
        this.title = title;
    }
}

package app.cache;

/** A document's cached content, with when it was last opened. */
public class CacheRecord {
    public final String token;
    public final String data;
    public final long openTime;

    public CacheRecord(String token, String data, long openTime) {
        this.token = token;
        this.data = data;
        this.openTime = openTime;
    }
}

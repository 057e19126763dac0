/*
 * Holds one cached document as a plain mutable record. Callers read and write its public fields
 * directly, with no checks. Any field never set keeps Java's default: null for strings, zero for
 * numbers and false for flags.
 */
package app.filelist;

/** One cached document of the file list: its metadata and its local state (star, pin, offline copy). */
public class ListItemEntity {
    public String token;
    public int objType;
    public String title;
    public String nodeName;
    public String url;
    public String ownerId;
    public int ownerType;
    public String parentToken;
    public int childCount;
    public String description;
    public String editTime;
    public String iconInfo;
    public boolean star;
    public boolean pin;
    public boolean subscribed;
    public boolean wifiDownload;
    public boolean visited;
    public String filePath;
    public boolean showExternalHint;
    public String securityName;
    public int securityLevel;
    public String size;
    public int downloadStatus;
    public int syncStatus;
    public int cacheStatus;
    public boolean deleted;
    public String wikiExtra;
    public String realToken;
    public int realType;
}

package app.filelist;

/** A document kept in a filtered view of a list, under the filter's key, in the order shown. */
public class ListItemRef {
    public final int listType;
    public final String token;
    public final String filterKey;
    public final int sortIndex;

    public ListItemRef(int listType, String token, String filterKey, int sortIndex) {
        this.listType = listType;
        this.token = token;
        this.filterKey = filterKey;
        this.sortIndex = sortIndex;
    }
}

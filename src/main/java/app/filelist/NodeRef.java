package app.filelist;

/** A document's place in one list: the list type, the folder path it is shown under and its order. */
public class NodeRef {
    public int listType;
    public String token;
    public String path;
    public boolean hidden;
    public int sortIndex;

    public NodeRef(int listType, String token, String path, int sortIndex) {
        this.listType = listType;
        this.token = token;
        this.path = path;
        this.sortIndex = sortIndex;
    }
}

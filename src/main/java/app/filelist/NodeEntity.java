package app.filelist;

/** A document as one list shows it: the cached item with its place in that list. */
public class NodeEntity {
    public final ListItemEntity item;
    public final NodeRef ref;

    public NodeEntity(ListItemEntity item, NodeRef ref) {
        this.item = item;
        this.ref = ref;
    }
}

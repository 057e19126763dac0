package com.bytedance.ee.bear.list.cache;

/** How a folder's documents are ordered: by title or by edit time, either way. */
public class FolderSortStrategy {
    public static final int BY_TITLE = 0;
    public static final int BY_EDIT_TIME = 1;

    public final String folderToken;
    public final int sortType;
    public final boolean ascending;

    public FolderSortStrategy(String folderToken, int sortType, boolean ascending) {
        this.folderToken = folderToken;
        this.sortType = sortType;
        this.ascending = ascending;
    }
}

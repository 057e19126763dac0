/*
 * Holds one docs-list row as plain mutable state. Each field has a getter and a setter that read
 * or write it with no check or conversion, so an unset String reads back null, an int 0 and a
 * boolean false. The list model builds rows from cache entries and then sets keyInvalid from the
 * docs server. The activity reads displayTitle and docId to show and share a row. The nested
 * ExtraData is made once per row and reached only through getExtraData, so paging state is changed
 * in place on that object rather than replaced.
 */
package com.bytedance.ee.bear.list.dto;

/** One row of the docs list: a document, folder or shortcut, as the list shows it. */
public class Document {
    /**
     * Key of the row. DocumentListModelImpl.loadData passes it to DocsServer.isKeyRevoked to set
     * keyInvalid, and the share picture's file name is built from it. A null id gives a file named
     * share-null.png, and two rows with the same id write the same file.
     */
    private String docId;
    private String nodeName;
    /**
     * Parent as an int, while folderId holds a folder as a String; nothing here keeps the two in
     * step.
     */
    private int parentId;
    private String ownerId;
    /**
     * Size as text; the numeric size is the separate sizeBytes field, and each is set on its own.
     */
    private String size;
    private String title;
    /**
     * The title the activity puts in its opened-document view, shares as text and draws into the
     * share picture. It is set apart from title, and a null value reaches those views as it is.
     */
    private String displayTitle;
    private String path;
    private String subtitle;
    private String sourceId;
    /**
     * A single tag, kept apart from the tags String below; setting one leaves the other unchanged.
     */
    private String tag;
    /**
     * deleted, trashed and archived are three independent flags; no setter changes any of the
     * others.
     */
    private boolean deleted;
    private boolean offline;
    private boolean starred;
    private String lastSyncTime;
    private String parentName;
    private String displayPath;
    private String category;
    /**
     * level and depth are separate ints, both 0 until set.
     */
    private int level;
    private boolean root;
    private boolean top;
    private boolean trashed;
    private boolean selectedFlag;
    private String modifiedBy;
    private boolean archived;
    private String url;
    private String cover;
    private String alias;
    private String source;
    private String displayName;
    private String fileToken;
    private int revision;
    /**
     * sortOrder is an int while order below is a String; both are stored exactly as given.
     */
    private int sortOrder;
    /**
     * Checked with NodeType.isShortcut. The default 0 equals NodeType.NORMAL, so a row whose type
     * was never set reads as a normal node.
     */
    private int nodeType;
    private String folderId;
    private String order;
    private String summary;
    private String lastOpenedAt;
    private String secondaryName;
    private String updateTime;
    private String altSourceUrl;
    private String sourceUrl;
    private String mimeType;
    /**
     * lockedFlag and locked are separate booleans with their own accessors, so setting one leaves
     * the other as it was.
     */
    private boolean lockedFlag;
    private boolean pinned;
    private boolean favorite;
    private String folderName;
    private String sharePath;
    private int depth;
    private String tags;
    private int mode;
    private int childCount;
    private boolean locked;
    private String subject;
    /**
     * An int, so sizes above Integer.MAX_VALUE (2,147,483,647) cannot be held here.
     */
    private int sizeBytes;
    /**
     * Independent of keyInvalid; neither setter touches the other flag.
     */
    private boolean encrypted;
    private String lastEditor;
    private String sharedBy;
    private String ownerAvatar;
    private String labelText;
    private int shareLevel;
    private int priority;
    private String extra;
    private boolean draft;
    private String createdBy;
    /**
     * False until DocumentListModelImpl.loadData sets it on every row it reads, from
     * DocsServer.isKeyRevoked(docId).
     */
    private boolean keyInvalid;
    /**
     * Final and created with the row, so getExtraData never returns null and every caller sees the
     * same instance; there is no setter to swap it.
     */
    private final ExtraData extraData = new ExtraData();

    /**
     * Returns the live object, not a copy: setHash, setCount or setCursor on it change this row's
     * paging state directly.
     */
    public ExtraData getExtraData() {
        return extraData;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    /**
     * Returns 0 when never set, which cannot be told apart from a parent stored as 0.
     */
    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDisplayTitle() {
        return displayTitle;
    }

    public void setDisplayTitle(String displayTitle) {
        this.displayTitle = displayTitle;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public boolean isOffline() {
        return offline;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public boolean isStarred() {
        return starred;
    }

    public void setStarred(boolean starred) {
        this.starred = starred;
    }

    public String getLastSyncTime() {
        return lastSyncTime;
    }

    public void setLastSyncTime(String lastSyncTime) {
        this.lastSyncTime = lastSyncTime;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getDisplayPath() {
        return displayPath;
    }

    public void setDisplayPath(String displayPath) {
        this.displayPath = displayPath;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isRoot() {
        return root;
    }

    public void setRoot(boolean root) {
        this.root = root;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public boolean isTrashed() {
        return trashed;
    }

    public void setTrashed(boolean trashed) {
        this.trashed = trashed;
    }

    public boolean isSelectedFlag() {
        return selectedFlag;
    }

    public void setSelectedFlag(boolean selectedFlag) {
        this.selectedFlag = selectedFlag;
    }

    public String getModifiedBy() {
        return modifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public boolean isArchived() {
        return archived;
    }

    public void setArchived(boolean archived) {
        this.archived = archived;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getFileToken() {
        return fileToken;
    }

    public void setFileToken(String fileToken) {
        this.fileToken = fileToken;
    }

    public int getRevision() {
        return revision;
    }

    public void setRevision(int revision) {
        this.revision = revision;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    /**
     * Compare through NodeType.isShortcut rather than against other numbers; any value other than
     * NodeType.SHORTCUT is not a shortcut there.
     */
    public int getNodeType() {
        return nodeType;
    }

    public void setNodeType(int nodeType) {
        this.nodeType = nodeType;
    }

    public String getFolderId() {
        return folderId;
    }

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getLastOpenedAt() {
        return lastOpenedAt;
    }

    public void setLastOpenedAt(String lastOpenedAt) {
        this.lastOpenedAt = lastOpenedAt;
    }

    public String getSecondaryName() {
        return secondaryName;
    }

    public void setSecondaryName(String secondaryName) {
        this.secondaryName = secondaryName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getAltSourceUrl() {
        return altSourceUrl;
    }

    public void setAltSourceUrl(String altSourceUrl) {
        this.altSourceUrl = altSourceUrl;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public boolean isLockedFlag() {
        return lockedFlag;
    }

    public void setLockedFlag(boolean lockedFlag) {
        this.lockedFlag = lockedFlag;
    }

    public boolean isPinned() {
        return pinned;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getSharePath() {
        return sharePath;
    }

    public void setSharePath(String sharePath) {
        this.sharePath = sharePath;
    }

    public int getDepth() {
        return depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getChildCount() {
        return childCount;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    /**
     * Returns 0 for a row whose byte size was never set, whatever the size text says.
     */
    public int getSizeBytes() {
        return sizeBytes;
    }

    public void setSizeBytes(int sizeBytes) {
        this.sizeBytes = sizeBytes;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    public String getLastEditor() {
        return lastEditor;
    }

    public void setLastEditor(String lastEditor) {
        this.lastEditor = lastEditor;
    }

    public String getSharedBy() {
        return sharedBy;
    }

    public void setSharedBy(String sharedBy) {
        this.sharedBy = sharedBy;
    }

    public String getOwnerAvatar() {
        return ownerAvatar;
    }

    public void setOwnerAvatar(String ownerAvatar) {
        this.ownerAvatar = ownerAvatar;
    }

    public String getLabelText() {
        return labelText;
    }

    public void setLabelText(String labelText) {
        this.labelText = labelText;
    }

    public int getShareLevel() {
        return shareLevel;
    }

    public void setShareLevel(int shareLevel) {
        this.shareLevel = shareLevel;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public boolean isDraft() {
        return draft;
    }

    public void setDraft(boolean draft) {
        this.draft = draft;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    /**
     * Reflects only the last loadData pass; a key revoked after that load still reads false here
     * until the next load.
     */
    public boolean isKeyInvalid() {
        return keyInvalid;
    }

    public void setKeyInvalid(boolean keyInvalid) {
        this.keyInvalid = keyInvalid;
    }

    /** The paging state of a folder's children: content hash, count and next-page cursor. */
    public static class ExtraData {
        /**
         * hash, count and cursor start as null, 0 and null on a fresh row, and stay so until the
         * paging state is written.
         */
        private String hash;
        /**
         * A plain int with no link to the outer childCount; each is set on its own.
         */
        private int count;
        private String cursor;

        public String getHash() { return hash; }
        public void setHash(String hash) { this.hash = hash; }
        /**
         * Returns 0 both for a folder counted as empty and for one whose count was never stored.
         */
        public int getCount() { return count; }
        public void setCount(int count) { this.count = count; }
        /**
         * Null until a cursor is stored, so a caller cannot tell an unset cursor from one cleared
         * with setCursor(null).
         */
        public String getCursor() { return cursor; }
        public void setCursor(String cursor) { this.cursor = cursor; }
    }
}

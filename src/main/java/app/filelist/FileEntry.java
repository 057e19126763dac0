package app.filelist;

import app.json.JsonUtils;
import app.util.CollectionUtils;

import com.bytedance.ee.bear.NodeType;
import com.bytedance.ee.bear.list.dto.Document;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FileEntry {
    private String fileToken;
    private String shareUrl;
    private int revision;
    private String ownerName;
    private int sortOrder;
    private int permission;
    private int nodeType;
    private String thumbnailUrl;
    private boolean editable;
    private String summary;
    private String folderId;
    private boolean selectedFlag;
    private String folderName;
    private String hash;
    private int count;
    private String cursor;
    private String sharePath;
    private int order;
    private boolean dirty;
    private int depth;
    private String tags;
    private int mode;
    private String subject;
    private int sizeBytes;
    private boolean draft;
    private int shareLevel;
    private int pinTime;
    private int syncState;
    private String note;
    private int rank;
    private boolean selected;
    private String docId;
    private String nodeName;
    private String nodeName2;
    private String parentId;
    private String updateTime;
    private String ownerId;
    private String sourceUrl2;
    private String size;
    private String mimeType;
    private String title;
    private boolean locked2;
    private String group;
    private String lastSyncTime;
    private String path;
    private String cover;
    private String subtitle;
    private String alias;
    private String sourceId;
    private boolean pinned;
    private String tag;
    private boolean favorite;
    private boolean deleted;
    private int childCount;
    private boolean offline;
    private String description;
    private boolean starred;
    private String iconUrl;
    private String parentName;
    private String previewUrl;
    private String displayPath;
    private int priority;
    private String category;
    private String extra;
    private int level;
    private boolean locked;
    private boolean root;
    private String lastEditor;
    private boolean top;
    private String labelText;
    private boolean trashed;
    private String ownerAvatar;
    private String modifiedBy;
    private String sharedBy;
    private boolean archived;
    private boolean encrypted;
    private String url;
    private int version;
    private String source;
    private String createdBy;
    private String displayName;
    private String editTime;
    /**
     * The String fields above start as null, but these two start non-null. getSourceUrl2 and
     * getLastOpenedAt therefore return a non-null value until a setter stores null.
     */
    private String sourceUrl = "";
    private String lastOpenedAt = "";

    /**
     * Runs JsonUtils.check on the list with a null second argument, then appends obj and returns
     * ArrayList.add's result, which is always true for an ArrayList. Because the parameter is the
     * raw ArrayList type, any object is accepted with no compile-time type check.
     */
    public static boolean addToList(ArrayList arrayList, Object obj) {
        JsonUtils.check(arrayList, null);
        return arrayList.add(obj);
    }

    /**
     * Builds a new Document on each call and only reads the entry. A null fileEntry throws
     * NullPointerException at the first getter.
     */
    public static Document toDocument(FileEntry fileEntry) {
        Document document = new Document();
        document.setDocId(fileEntry.getDocId());

        // The Document's node name receives the nodeName field, and nodeName2 goes to
        // setSecondaryName further down.
        document.setNodeName(fileEntry.getOwnerName2());
        document.setParentId(fileEntry.getParentId() == null ? 0 : Integer.parseInt(fileEntry.getParentId()));
        document.setOwnerId(fileEntry.getNodeType());

        document.setSize(fileEntry.getSize());
        document.setTitle(fileEntry.getTitle());
        // Title and display title both start from title, and only the shortcut branch gives
        // display title a different value.
        document.setDisplayTitle(fileEntry.getTitle());
        document.setPath(fileEntry.getPath());
        document.setSubtitle(fileEntry.getSubtitle2());

        document.setSourceId(fileEntry.getSourceId());
        document.setTag(fileEntry.getTag());
        document.setDeleted(fileEntry.isDeleted());
        document.setOffline(fileEntry.isOffline());
        document.setStarred(fileEntry.isStarred());

        document.setLastSyncTime(fileEntry.getLastSyncTime());

        // Through the getter pairings, each setter in this block receives the field of its own
        // name; for example, setParentName gets parentName via getDisplayPath.
        document.setParentName(fileEntry.getDisplayPath());
        document.setDisplayPath(fileEntry.getOwnerId());
        document.setCategory(fileEntry.getCategory());
        document.setLevel(fileEntry.getLevel());
        document.setRoot(fileEntry.getOwnerNameText());
        document.setTop(fileEntry.isTop());

        document.setTrashed(fileEntry.getPreviewText());
        document.setSelectedFlag(fileEntry.isRoot());
        document.setModifiedBy(fileEntry.getModifiedBy());
        document.setArchived(fileEntry.isArchived());
        document.setUrl(fileEntry.getUrl());
        document.setCover(fileEntry.getCoverUrl());

        document.setAlias(fileEntry.getAlias());
        document.setSource(fileEntry.getSource());
        document.setDisplayName(fileEntry.getDisplayName());
        document.setFileToken(fileEntry.getFileToken());
        document.setRevision(fileEntry.getRevision());
        document.setSortOrder(fileEntry.getSortOrder());
        document.setNodeType(fileEntry.getType());
        document.setFolderId(fileEntry.getFolderId());
        // hash, count and cursor are stored on the object that getExtraData returns, not on the
        // Document itself.
        document.getExtraData().setHash(fileEntry.getHash());
        document.getExtraData().setCount(fileEntry.getCount());
        document.getExtraData().setCursor(fileEntry.getCursor());
        // order is the only value that passes through MeetingParticipantData.format before it is
        // stored.
        document.setOrder(MeetingParticipantData.format(fileEntry.getOrder()));
        document.setSummary(fileEntry.getSummaryText());
        document.setLastOpenedAt(fileEntry.getLastOpenedAt());
        document.setSecondaryName(fileEntry.getNodeName());
        document.setUpdateTime(fileEntry.getUpdateTime());
        // The two URL getters cross over: sourceUrl2 becomes the alternate URL and sourceUrl the
        // main one. Changing either getter would swap them.
        document.setAltSourceUrl(fileEntry.getSourceUrl());
        document.setSourceUrl(fileEntry.getSourceUrl2());
        document.setMimeType(fileEntry.getSummary());
        document.setLockedFlag(fileEntry.isLocked());
        document.setPinned(fileEntry.getMode());
        document.setFavorite(fileEntry.isEncrypted());
        document.setFolderName(fileEntry.getFolderName());
        document.setSharePath(fileEntry.getSharePath());
        document.setDepth(fileEntry.getDepth());
        document.setTags(fileEntry.getSubtitle());
        document.setMode(fileEntry.getVersion());
        document.setChildCount(fileEntry.getChildCount());
        document.setLocked(fileEntry.isFromRevision());
        document.setSubject(fileEntry.getSubject());
        document.setSizeBytes(fileEntry.getSizeBytes());
        document.setEncrypted(fileEntry.getExtraInfo());
        document.setLastEditor(fileEntry.getLastEditor());
        document.setSharedBy(fileEntry.getSharedBy());
        document.setOwnerAvatar(fileEntry.getOwnerAvatar());
        document.setLabelText(fileEntry.getLabelText());
        document.setShareLevel(fileEntry.getShareLevel());
        // The branch is chosen from childCount, not nodeType. It must run after the shared setters
        // so that its values are the ones left in the Document.
        if (NodeType.isShortcut(fileEntry.getChildCount())) {
            // Shortcuts override several of the fields set above.
            document.setNodeName(fileEntry.getDescription());
            document.setTitle(fileEntry.getIconUrl());
            document.setDisplayTitle(fileEntry.getPreviewUrl());
            // priority and extra are copied only for shortcuts, so a non-shortcut Document gets no
            // setPriority or setExtra call.
            document.setPriority(fileEntry.getPriority());
            document.setExtra(fileEntry.getExtra());
            document.setSource(fileEntry.getEditTime());
            document.setFolderName(fileEntry.getThumbnailUrl());
            // For a shortcut, revision takes permission, which replaces the revision set above.
            // displayName takes shareUrl and fileToken takes ownerName.
            document.setRevision(fileEntry.getPermission());
            document.setDisplayName(fileEntry.getShareUrl());
            document.setFileToken(fileEntry.getOwnerName());

        } else {

            // draft is copied only for non-shortcut entries.
            document.setDraft(fileEntry.isDraft());
        }

        // This runs after the branch, so both kinds of entry get createdBy.
        document.setCreatedBy(fileEntry.getCreatedBy());

        return document;
    }

    public static ArrayList<Document> toDocumentList(List<FileEntry> list) {
        ArrayList<Document> arrayList = new ArrayList<>();
        if (CollectionUtils.isEmpty(list)) {
            return arrayList;
        }
        Iterator<FileEntry> it = list.iterator();
        while (it.hasNext()) {
            addToList(arrayList, toDocument(it.next()));
        }
        return arrayList;
    }

    public int getChildCount() {
        return this.childCount;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setLastEditor(String lastEditor) {
        this.lastEditor = lastEditor;
    }

    public String getDocId() {
        return this.docId;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setNodeType(int nodeType) {
        this.nodeType = nodeType;
    }

    public String getLastSyncTime() {
        return this.lastSyncTime;
    }

    public void setSharePath(String sharePath) {
        this.sharePath = sharePath;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Reads ownerId (written by setOwnerId); the nodeType field is read by getType instead.
     */
    public String getNodeType() {
        return this.ownerId;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * Returns the int that setMode stores, not the one that setVersion stores.
     */
    public int getVersion() {
        return this.mode;
    }

    public void setRoot(boolean root) {
        this.root = root;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public int getSortOrder() {
        return this.sortOrder;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * Reads tags (written by setTags); the subtitle field is read by getSubtitle2.
     */
    public String getSubtitle() {
        return this.tags;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public int getDepth() {
        return this.depth;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public int getSizeBytes() {
        return this.sizeBytes;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getSubject() {
        return this.subject;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getOwnerAvatar() {
        return this.ownerAvatar;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public String getLabelText() {
        return this.labelText;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setEditTime(String editTime) {
        this.editTime = editTime;
    }

    public String getLastEditor() {
        return this.lastEditor;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public int getType() {
        return this.nodeType;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    public String getDescription() {
        return this.description;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSourceUrl2(String sourceUrl2) {
        this.sourceUrl2 = sourceUrl2;
    }

    public int getPriority() {
        return this.priority;
    }

    public void setSharedBy(String sharedBy) {
        this.sharedBy = sharedBy;
    }

    public String getExtra() {
        return this.extra;
    }

    public void setNodeName2(String nodeName2) {
        this.nodeName2 = nodeName2;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getPreviewUrl() {
        return this.previewUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public void setModifiedBy(String modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public String getThumbnailUrl() {
        return this.thumbnailUrl;
    }

    public void setSelectedFlag(boolean selectedFlag) {
        this.selectedFlag = selectedFlag;
    }

    public void setStarred(boolean starred) {
        this.starred = starred;
    }

    public String getOwnerName() {
        return this.ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setShareLevel(int shareLevel) {
        this.shareLevel = shareLevel;
    }

    public String getShareUrl() {
        return this.shareUrl;
    }

    public void setSyncState(int syncState) {
        this.syncState = syncState;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public int getPermission() {
        return this.permission;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public void setFileToken(String fileToken) {
        this.fileToken = fileToken;
    }

    public String getEditTime() {
        return this.editTime;
    }

    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getFolderId() {
        return this.folderId;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setRevision(int revision) {
        this.revision = revision;
    }

    public String getSourceUrl() {
        return this.sourceUrl2;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSharedBy() {
        return this.sharedBy;
    }

    public void setDisplayPath(String displayPath) {
        this.displayPath = displayPath;
    }

    public void setLastOpenedAt(String lastOpenedAt) {
        this.lastOpenedAt = lastOpenedAt;
    }

    public String getModifiedBy() {
        return this.modifiedBy;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public int getShareLevel() {
        return this.shareLevel;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getAlias() {
        return this.alias;
    }

    public String getFolderName() {
        return this.folderName;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setArchived(boolean archived) {
        this.archived = archived;
    }

    /**
     * Reads mimeType (written by setMimeType); the summary field is read by getSummaryText.
     */
    public String getSummary() {
        return this.mimeType;
    }

    public String getFileToken() {
        return this.fileToken;
    }

    public void setPinTime(int pinTime) {
        this.pinTime = pinTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getSharePath() {
        return this.sharePath;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getSize() {
        return this.size;
    }

    public int getRevision() {
        return this.revision;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public String getUrl() {
        return this.url;
    }

    public String getSource() {
        return this.source;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public String getTitle() {
        return this.title;
    }

    public String getLastOpenedAt() {
        return this.lastOpenedAt;
    }

    public void setLocked2(boolean locked2) {
        this.locked2 = locked2;
    }

    public int getOrder() {
        return this.order;
    }

    public String getParentId() {
        return this.parentId;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public String getCursor() {
        return this.cursor;
    }

    public String getSourceId() {
        return this.sourceId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getHash() {
        return this.hash;
    }

    public String getUpdateTime() {
        return this.updateTime;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public int getCount() {
        return this.count;
    }

    public String getCreatedBy() {
        return this.createdBy;
    }

    public void setLastSyncTime(String lastSyncTime) {
        this.lastSyncTime = lastSyncTime;
    }

    /**
     * Reads subtitle (written by setSubtitle).
     */
    public String getSubtitle2() {
        return this.subtitle;
    }

    /**
     * Reads the root flag (written by setRoot).
     */
    public boolean getOwnerNameText() {
        return this.root;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getPath() {
        return this.path;
    }

    /**
     * Reads the trashed flag (written by setTrashed).
     */
    public boolean getPreviewText() {
        return this.trashed;
    }

    public void setTrashed(boolean trashed) {
        this.trashed = trashed;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Reads nodeName2 (written by setNodeName2); getOwnerName2 reads nodeName.
     */
    public String getNodeName() {
        return this.nodeName2;
    }

    /**
     * Returns the boolean pinned (written by setPinned), not the int that setMode writes.
     */
    public boolean getMode() {
        return this.pinned;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getTag() {
        return this.tag;
    }

    /**
     * Reads the encrypted flag (written by setEncrypted).
     */
    public boolean getExtraInfo() {
        return this.encrypted;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public String getSourceUrl2() {
        return this.sourceUrl;
    }

    /**
     * Reads locked2 (written by setLocked2); the locked field is read by isFromRevision.
     */
    public boolean isLocked() {
        return this.locked2;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    /**
     * Reads selectedFlag (written by setSelectedFlag); the root field is read by getOwnerNameText.
     */
    public boolean isRoot() {
        return this.selectedFlag;
    }

    public boolean isOffline() {
        return this.offline;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    /**
     * Reads summary (written by setSummary).
     */
    public String getSummaryText() {
        return this.summary;
    }

    public boolean isDraft() {
        return this.draft;
    }

    public void setDraft(boolean draft) {
        this.draft = draft;
    }

    public int getLevel() {
        return this.level;
    }

    public boolean isFromRevision() {
        return this.locked;
    }

    public void setSizeBytes(int sizeBytes) {
        this.sizeBytes = sizeBytes;
    }

    /**
     * Reads displayPath (written by setDisplayPath); ownerId is read by getNodeType.
     */
    public String getOwnerId() {
        return this.displayPath;
    }

    public boolean isTop() {
        return this.top;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getCategory() {
        return this.category;
    }

    /**
     * Reads favorite (written by setFavorite); encrypted is read by getExtraInfo.
     */
    public boolean isEncrypted() {
        return this.favorite;
    }

    public void setOwnerAvatar(String ownerAvatar) {
        this.ownerAvatar = ownerAvatar;
    }

    /**
     * Reads parentName (written by setParentName); displayPath is read by getOwnerId.
     */
    public String getDisplayPath() {
        return this.parentName;
    }

    public boolean isDeleted() {
        return this.deleted;
    }

    public void setLabelText(String labelText) {
        this.labelText = labelText;
    }

    /**
     * Reads cover (written by setCover).
     */
    public String getCoverUrl() {
        return this.cover;
    }

    public boolean isStarred() {
        return this.starred;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * Reads nodeName (written by setNodeName); ownerName is read by getOwnerName.
     */
    public String getOwnerName2() {
        return this.nodeName;
    }

    public boolean isArchived() {
        return this.archived;
    }

    public void setTop(boolean top) {
        this.top = top;
    }
}

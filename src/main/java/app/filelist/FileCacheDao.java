/*
 * Declares the operations on a local file-list cache: counts and lookups keyed mostly by String
 * tokens and int types, LiveData observers that publish lists of NodeEntity or tokens, single-row
 * updates, and inserts for nodes, folders, list items, node references and cache records. Methods
 * returning LiveData hand back an observable result, and the rest return their value directly.
 * Counts and most updates return int, and each insert that takes an entity object returns long.
 * The interface itself fixes no order of calls.
 */
package app.filelist;

import androidx.lifecycle.LiveData;

import app.cache.CacheRecord;

import java.util.List;

public interface FileCacheDao {
    int countByStatus(String token, boolean flag);

    LiveData<List<NodeEntity>> observeByTypeFlat(int type);

    List<NodeEntity> listNodesByLevel(int level);

    int countBySource(String token);

    int countByTitle(String title);

    /**
     * insertListItem and upsertListItem take the same ListItemEntity and return long, so a call
     * that names the wrong one still compiles.
     */
    long insertListItem(ListItemEntity item);

    /**
     * Returns an int result, while FileListDao.updateSyncState takes the same three parameters and
     * returns void.
     */
    int updateSyncState(String token, int type, int value);

    long insertFolder(FolderEntity folder);

    /**
     * Has the same three-String signature as countByKeys and updateByKeys, and all three take
     * token, parentToken and name in that order.
     */
    int countByParentAndName(String token, String parentToken, String name);

    /**
     * Takes fifty positional values, with long runs of same-typed neighbours (Strings, booleans,
     * ints), so swapping two adjacent arguments still compiles. Each call must follow this exact
     * order. It returns int, unlike the entity-taking inserts, which return long.
     */
    int insertFullNode(String token, String name, String ownerId, String parentToken, String url, String createTime,
            String editTime, String editorId, String iconUrl, String thumbnailUrl, String subtitle, String extra,
            boolean starred, boolean pinned, String ownerName, String path, String sourceId, int nodeType,
            boolean shared, boolean deleted, boolean offline, String alias, boolean top, String category,
            String displayPath, String modifiedBy, String sharedBy, int level, int revision, int sortOrder,
            boolean archived, String folderName, String sharePath, int depth, String tags, String subject, int mode,
            String labelText, String lastEditor, boolean encrypted, int childCount, boolean favorite,
            String updateTime, int shareLevel, boolean locked, int sizeBytes, boolean draft, boolean trashed,
            String cover, boolean root);

    void updateDirty(String token, boolean flag);

    LiveData<List<String>> observeTokens(int type);

    int countByKeys(String token, String parentToken, String name);

    List<FolderEntity> listAllFolders();

    /**
     * Three ints (type, level, value) come before the token, so two swapped int arguments still
     * compile.
     */
    int countByRange(int type, int level, int value, String token);

    int countByFields(String token, String name, String url, String ownerId, String parentToken, int type, String extra);

    /**
     * Batch form of insertRef that returns a long[] instead of a single long.
     */
    long[] insertRefs(List<NodeRef> nodes);

    int updateRank(String token, String value, int type);

    int countByQuad(String token, String parentToken, String name, String value);

    /**
     * type comes first here and in countByTypeAndTokens, but last in updateTypeForTokens.
     */
    int countByTokens(int type, List<String> tokens);

    int updateOwner(String token, String ownerId);

    int countByTypeAndTokens(int type, List<String> tokens);

    int countByOwner(String ownerId);

    int updateTypeForTokens(List<String> tokens, int type);

    List<FolderEntity> listFoldersByParent(String token);

    int updateSort(String token, String value, int type);

    int countByPair(String token, String value);

    long[] insertItemRefs(List<ListItemRef> refs);

    int updateShared(String token, boolean flag);

    long insertRecord(CacheRecord record);

    CacheRecord findRecord(String token);

    int countByTypeKey(int type, String key);

    List<String> listTokensById(long id);

    int countByName(String name);

    FolderEntity findFolder(String token);

    int updateVersion(String token, int value);

    List<NodeEntity> listNodesByTypeName(int type, String token, String name);

    long insertRef(NodeRef node);

    int countByType(int type);

    LiveData<List<NodeEntity>> observeByRange(int type, int value);

    LiveData<List<NodeEntity>> observeByLevel(int type, int level);

    List<FolderEntity> listRootFolders();

    List<NodeEntity> listNodesByCategory(int type);

    LiveData<List<NodeEntity>> observeByTypeKeys(int type, String token, String parentToken);

    int countByLevelFlag(int type, int level, boolean flag);

    long upsertListItem(ListItemEntity item);

    int countByTypeAndName(int type, String name);

    int countByKey(String key);

    int updateMarked(String token, boolean flag);

    int countByTypeAndLevel(int type, int level);

    /**
     * Both arguments are ints, type then limit, so a call that reverses them still compiles.
     */
    List<CacheRecord> listRecords(int type, int limit);

    int countByToken(String token);

    LiveData<List<NodeEntity>> observeByName(int type, String name);

    LiveData<List<NodeEntity>> observeByParent(int type, String token);

    List<String> listTokensByType(int type);

    String getTokenByName(String name);

    int countByTypeAndParent(int type, String token);

    LiveData<List<NodeEntity>> observeByFlag(int type, int value, boolean flag);

    /**
     * Has the same parameter list as listFolderEntries (type, level, token, value, flag,
     * parentToken). This one returns an int, and that one returns a list of FileEntry.
     */
    int insertWithFlags(int type, int level, String token, int value, boolean flag, String parentToken);

    int countByMatch(int type, String token, String name, boolean flag);

    ListItemEntity findListItem(String token);

    void setEnabled(boolean enabled);

    /**
     * The token comes before the type here, the reverse of FileListDao.findNode(int, String).
     */
    NodeEntity findNode(String token, int type);

    int countByKeysAndIds(String token, String parentToken, String name, List<Integer> types);

    List<NodeEntity> listNodesByType(int type);

    int updateTitle(String token, String title);

    int updateByKeys(String token, String parentToken, String name);

    int updateFavorite(String token, boolean flag);

    /**
     * Takes twenty-four values, a subset of insertFullNode's columns in a different order. For
     * example, url is third here but fifth in insertFullNode, so the argument list of one cannot
     * be reused for the other.
     */
    int updateNodeFields(String token, String name, String url, String ownerId, boolean starred, boolean pinned,
            String iconUrl, String thumbnailUrl, String subtitle, int nodeType, boolean deleted, String alias,
            String category, int level, String modifiedBy, String sharedBy, int sortOrder, String folderName,
            String sharePath, int depth, int mode, boolean encrypted, String labelText, boolean locked);

    int updateRemark(String token, String remark);

    int countByIdList(String token, String parentToken, List<Integer> types);

    List<FileEntry> listFolderEntries(int type, int level, String token, int value, boolean flag, String parentToken);

    int updateCount(String token, int value);

    /**
     * Same seven parameters as countByFields. FileListDao.insertNode takes these plus a trailing
     * boolean.
     */
    int updateFields(String token, String name, String url, String ownerId, String parentToken, int type, String extra);

    /**
     * Returns nothing, unlike most update methods in this interface, which return an int.
     */
    void updateLevel(int type, int level);

    int countByTypeAndKeys(int type, String token, String parentToken);

    int countByParent(String token);
}

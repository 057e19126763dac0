/*
 * Declares a second data-access interface over the same cached entities (NodeEntity, FolderEntity,
 * ListItemEntity, NodeRef, ListItemRef, CacheRecord, TaskEntity). It adds batch inserts that pair
 * a list of items with a list of node references, along with deletes, task queries and per-folder
 * sort strategies. Several operations share a name with FileCacheDao but differ in parameter order
 * or return type, so a caller moving between the two must check each signature.
 */
package app.filelist;

import androidx.lifecycle.LiveData;

import app.cache.CacheRecord;

import com.bytedance.ee.bear.list.cache.FolderSortStrategy;

import java.util.List;

public interface FileListDao {
    /**
     * Takes type and token before the two lists, while insertForType takes the same lists with
     * only a type.
     */
    void insertForPath(int type, String token, List<ListItemEntity> items, List<NodeRef> nodes);

    void updateSyncState(String token, int type, int value);

    List<NodeEntity> listNodesByParent(int type);

    /**
     * deleteByTokens and clearByTokens share one signature, a List of tokens returning int.
     */
    int deleteByTokens(List<String> tokens);

    void deleteByType(int type);

    LiveData<List<NodeEntity>> observeChildren(int type, String token);

    LiveData<List<String>> observeTokens(int type);

    /**
     * insertAll, insertWithHidden and insertWithLevel take the same item and node lists; the last
     * two add a boolean or an int.
     */
    void insertAll(List<ListItemEntity> items, List<NodeRef> nodes);

    void updateStatus(String token, int value);

    int countByParentAndName(String token, String parentToken, String name);

    LiveData<List<NodeEntity>> observeFavorites();

    LiveData<List<NodeEntity>> observeRecent();

    int countByTokens(List<String> tokens);

    List<String> listTokensByType(int type);

    LiveData<List<NodeEntity>> observeByParent(String token);

    List<FolderEntity> listAllFolders();

    int updateName(String token, String parentToken, String name, boolean flag);

    int updatePermission(String token, String value, int type);

    int countByName(String name);

    List<TaskEntity> listPendingTasks();

    void updateFilePath(String token, String value, boolean flag);

    void rename(String token, String parentToken);

    void insertWithHidden(List<ListItemEntity> items, List<NodeRef> nodes, boolean hidden);

    int updateFavorite(String token, boolean flag);

    LiveData<List<NodeEntity>> observeDeleted(boolean hidden);

    List<NodeEntity> listNodesByKeys(int type, String token, String parentToken);

    void insertWithLevel(List<ListItemEntity> items, List<NodeRef> nodes, int level);

    int deleteByTypeAndTokens(int type, List<String> tokens);

    void updateSecurity(String token, String value, int type);

    List<TaskEntity> listTasksByType(int type);

    void updateSize(String token, String value);

    void setWifiDownload(String token, boolean isNeedWifiDownload);

    void setStar(String token, boolean isStar);

    long insertRecord(CacheRecord record);

    CacheRecord findRecord(String token);

    int countByKey(String key);

    int updateSpaceStar(String token, boolean flag);

    List<String> listTokensById(long id);

    FolderSortStrategy getSortStrategy(String token);

    LiveData<List<NodeEntity>> observeByType(int type);

    /**
     * The type comes before the token here, the reverse of FileCacheDao.findNode.
     */
    NodeEntity findNode(int type, String token);

    List<NodeEntity> listNodesByFlag(int type);

    void updateOwnerType(String token, int value);

    TaskEntity findTask(String token);

    List<FolderEntity> listAllRoots();

    int countByTypeAndParent(int type, String token);

    /**
     * insertEntry and replaceEntry share one signature, an item plus its node returning long, so
     * picking the wrong one still compiles.
     */
    long insertEntry(ListItemEntity item, NodeRef node);

    /**
     * insertSorted, replaceSorted and appendSorted share one signature. A call that picks the
     * wrong one still compiles.
     */
    void insertSorted(List<ListItemEntity> items, List<NodeRef> nodes, List<ListItemRef> refs, int type, FolderSortStrategy strategy);

    LiveData<List<NodeEntity>> observeByName(String name);

    int countByKeys(String token, String parentToken, String name);

    void deleteByToken(String token);

    void setPin(String token, boolean isPin);

    List<FileEntry> listEntries(int type, FolderSortStrategy strategy);

    void deleteByParent(String token);

    int clearByTokens(List<String> tokens);

    List<CacheRecord> listRecords(int type, int limit);

    /**
     * Returns int, while the entity-taking inserts in this interface return long.
     */
    int insertNode(String token, String name, String url, String ownerId, String parentToken, int type, String extra, boolean flag);

    /**
     * Takes no token, unlike setWifiDownload.
     */
    void setAllWifiDownload(boolean enabled);

    String getTokenByName(String name);

    LiveData<List<NodeEntity>> observeAll();

    ListItemEntity findItem(String token);

    List<NodeEntity> listNodesByType(int type);

    /**
     * updateStar returns int, while setStar takes the same parameters and returns void.
     */
    int updateStar(String token, boolean isStar);

    LiveData<List<NodeEntity>> observeByLevel(int level);

    void insertTasks(List<TaskEntity> tasks);

    void insertForType(int type, List<ListItemEntity> items, List<NodeRef> nodes);

    int countByParent(String token);

    void updateTitleByToken(String token, String url);

    /**
     * Takes only a strategy, while getSortStrategy takes a token.
     */
    void setSortStrategy(FolderSortStrategy strategy);

    long insertFolder(ListItemEntity item);

    int countByTypeAndTokens(int type, List<String> tokens);

    void setSubscribed(String token, boolean isSubscribed);

    void updateByType(int type, String token);

    void updateTitle(String token, String title);

    void replaceSorted(List<ListItemEntity> items, List<NodeRef> nodes, List<ListItemRef> refs, int type, FolderSortStrategy strategy);

    int countMatching(String token, String parentToken, String name, String value);

    long replaceEntry(ListItemEntity item, NodeRef node);

    List<NodeEntity> listNodes();

    void appendSorted(List<ListItemEntity> items, List<NodeRef> nodes, List<ListItemRef> refs, int type, FolderSortStrategy strategy);

    void updateDownloadStatus(String token, int value);

    int updateVisited(String token, boolean visited);

    String getTokenById(String id);

    void updateNodeName(String token, String etag);

    int countByToken(String token);

    List<NodeEntity> listAllNodes();
}

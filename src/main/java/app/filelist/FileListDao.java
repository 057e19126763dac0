package app.filelist;

import androidx.lifecycle.LiveData;

import app.cache.CacheRecord;

import com.bytedance.ee.bear.list.cache.FolderSortStrategy;

import java.util.List;

/**
 * Data access for cached file-list entries, addressed by token strings and int type codes.
 * LiveData methods return observable results; the rest return a value read at call time.
 */
public interface FileListDao {
    /**
     * Takes type before token, as observeChildren and findNode do. updateSyncState takes token
     * before type.
     */
    void insertFolderItems(int type, String token, List<ListItemEntity> items, List<NodeRef> nodes);

    void updateSyncState(String token, int type, int value);

    List<NodeEntity> listNodesByParent(int type);

    int countTokens(List<String> tokens);

    void deleteByType(int type);

    LiveData<List<NodeEntity>> observeChildren(int type, String token);

    LiveData<List<String>> observeTokens(int type);

    void insertBatch(List<ListItemEntity> items, List<NodeRef> nodes);

    void updateStatus(String token, int value);

    int countByParentAndName(String token, String parentToken, String name);

    LiveData<List<NodeEntity>> observeFavorites();

    LiveData<List<NodeEntity>> observeRecent();

    int countByTokens(List<String> tokens);

    List<String> listTokensByType(int type);

    LiveData<List<NodeEntity>> observeByParent(String token);

    List<FolderEntity> listAllRecords();

    int updateName(String token, String parentToken, String name, boolean flag);

    int updatePermission(String token, String value, int type);

    int countByName(String name);

    List<TaskEntity> listPendingTasks();

    void updateFlag(String token, String value, boolean flag);

    void updateParent(String token, String parentToken);

    void insertWithFlag(List<ListItemEntity> items, List<NodeRef> nodes, boolean flag);

    int updateFavorite(String token, boolean flag);

    LiveData<List<NodeEntity>> observeDeleted(boolean flag);

    List<NodeEntity> listNodesByKeys(int type, String token, String parentToken);

    void insertWithLevel(List<ListItemEntity> items, List<NodeRef> nodes, int level);

    int countByTypes(int type, List<String> tokens);

    void updateSort(String token, String value, int type);

    List<TaskEntity> listTasksByType(int type);

    void updateValue(String token, String value);

    void updateLocked(String token, boolean flag);

    void updateShared(String token, boolean flag);

    long insertRecord(CacheRecord record);

    CacheRecord findRecord(String token);

    int countByKey(String key);

    int countByFlag(String token, boolean flag);

    List<String> listTokensById(long id);

    FolderSortStrategy getSortStrategy(String token);

    LiveData<List<NodeEntity>> observeByType(int type);

    NodeEntity findNode(int type, String token);

    List<NodeEntity> listNodesByFlag(int type);

    void updateCount(String token, int value);

    TaskEntity findTask(String token);

    List<FolderEntity> listAllRoots();

    int countByTypeAndParent(int type, String token);

    long insertFolderPair(ListItemEntity item, NodeRef node);

    /**
     * insertAll, insertWithSort and insertWithSortAll share one signature. A call that picks the
     * wrong one still compiles.
     */
    void insertAll(List<ListItemEntity> items, List<NodeRef> nodes, List<ListItemRef> refs, int type, FolderSortStrategy strategy);

    LiveData<List<NodeEntity>> observeByName(String name);

    int countByKeys(String token, String parentToken, String name);

    void deleteByToken(String token);

    void updateRead(String token, boolean flag);

    List<FileEntry> listEntries(int type, FolderSortStrategy strategy);

    void deleteByParent(String token);

    int countByTokenList(List<String> tokens);

    List<CacheRecord> listRecords(int type, int limit);

    /**
     * Five adjacent String parameters are positional. Swapped arguments compile without error, so
     * match call sites by name.
     */
    int updateFields(String token, String name, String url, String ownerId, String parentToken, int type, String extra, boolean flag);

    void setSyncEnabled(boolean enabled);

    String getTokenByName(String name);

    LiveData<List<NodeEntity>> observeAll();

    ListItemEntity findFolder(String token);

    List<NodeEntity> listNodesByType(int type);

    int countByShared(String token, boolean flag);

    LiveData<List<NodeEntity>> observeByLevel(int level);

    void insertTasks(List<TaskEntity> tasks);

    void insertByType(int type, List<ListItemEntity> items, List<NodeRef> nodes);

    int countByParent(String token);

    void updateUrl(String token, String url);

    /**
     * Takes only the strategy, while getSortStrategy looks one up by token.
     */
    void setSortStrategy(FolderSortStrategy strategy);

    long insertFolder(ListItemEntity item);

    int countByTypeAndTokens(int type, List<String> tokens);

    void updateSource(String token, boolean flag);

    void updateRecord(int type, String token);

    void updateTitle(String token, String title);

    void insertWithSort(List<ListItemEntity> items, List<NodeRef> nodes, List<ListItemRef> refs, int type, FolderSortStrategy strategy);

    int countMatching(String token, String parentToken, String name, String value);

    long insertPair(ListItemEntity item, NodeRef node);

    List<NodeEntity> listRootNodes();

    void insertWithSortAll(List<ListItemEntity> items, List<NodeRef> nodes, List<ListItemRef> refs, int type, FolderSortStrategy strategy);

    void updateDetails(String token, int value);

    int countByNameAndFlag(String name, boolean flag);

    String getTokenById(String id);

    void updateEtag(String token, String etag);

    int countByToken(String token);

    List<NodeEntity> listAllNodes();
}

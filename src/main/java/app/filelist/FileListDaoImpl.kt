/*
 * Keeps documents, their places in lists, sort choices, space tasks and opened-document records in
 * six SQLite tables, and serves them as plain lists or as LiveData. Writes made through write or
 * inside transaction end by calling changed, which reruns the query of each Observed LiveData that
 * still has an active observer. List reads join node to item on token. A node therefore shows only
 * while its document row exists, and a document shows only in lists that hold a node for it.
 * Callers' values are bound as arguments to the SQL, never spliced into it.
 */
package app.filelist

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cache.CacheRecord
import com.bytedance.ee.bear.list.cache.FolderSortStrategy
import java.util.Collections
import java.util.WeakHashMap

/**
 * One user's file-list cache in its own SQLite database (kept in memory for the app's run). The
 * LiveData results are queried again after every write while they are observed.
 */
class FileListDaoImpl : FileListDao {
    private val db: SQLiteDatabase = SQLiteDatabase.create(null).apply {
        // item has one row per document token. node places a token in a list (list_type) under a
        // path at a sort_index. filter holds per-list filter keys, sort holds one strategy per
        // folder, task holds space tasks, and record holds each document's cached data and open
        // time.
        execSQL(
            "CREATE TABLE item (token TEXT PRIMARY KEY, obj_type INTEGER, title TEXT, node_name TEXT, url TEXT, " +
                "owner_id TEXT, owner_type INTEGER, parent_token TEXT, child_count INTEGER, description TEXT, " +
                "edit_time TEXT, icon_info TEXT, star INTEGER, pin INTEGER, subscribed INTEGER, wifi_download INTEGER, " +
                "visited INTEGER, file_path TEXT, show_external_hint INTEGER, security_name TEXT, security_level INTEGER, " +
                "size TEXT, download_status INTEGER, sync_status INTEGER, cache_status INTEGER, deleted INTEGER, " +
                "wiki_extra TEXT, real_token TEXT, real_type INTEGER)"
        )
        // The key (list_type, token) lets one document sit in several lists but only once in each;
        // a later putNode for the same pair replaces the row.
        execSQL("CREATE TABLE node (list_type INTEGER, token TEXT, path TEXT, hidden INTEGER, sort_index INTEGER, PRIMARY KEY (list_type, token))")
        execSQL("CREATE TABLE task (space_id TEXT PRIMARY KEY, space_type INTEGER, name TEXT, star INTEGER, pending INTEGER)")
        execSQL("CREATE TABLE record (token TEXT PRIMARY KEY, data TEXT, open_time INTEGER)")
        execSQL("CREATE TABLE filter (list_type INTEGER, token TEXT, filter_key TEXT, sort_index INTEGER)")
        execSQL("CREATE TABLE sort (folder_token TEXT PRIMARY KEY, sort_type INTEGER, ascending INTEGER)")
    }

    /**
     * A LiveData whose value is the result of query. It runs the query when it gains an active
     * observer, and on refresh only while it is observed, so unobserved results cost nothing;
     * postValue lets refresh be called from any thread.
     */
    private inner class Observed<T>(private val query: () -> T) : MutableLiveData<T>() {
        override fun onActive() = postValue(query())
        fun refresh() {
            if (hasActiveObservers()) postValue(query())
        }
    }

    /**
     * Weak keys let an Observed that nothing holds any more be collected and drop out of the set;
     * the synchronized wrapper guards add against changed running on another thread.
     */
    private val observed: MutableSet<Observed<*>> = Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap()))

    private fun <T> observe(query: () -> T): LiveData<T> = Observed(query).also { observed.add(it) }

    /**
     * Copies the set under its lock before refreshing, because iterating a synchronized set needs
     * the lock held and each refresh runs a query.
     */
    private fun changed() = synchronized(observed) { observed.toList() }.forEach { it.refresh() }

    /**
     * Runs one UPDATE or DELETE with args bound by position (placeholders count from 1), closes
     * the statement and returns the number of rows changed. Booleans are stored as 1 and 0, as
     * ContentValues stores them. Any argument other than null, String, Boolean or Number throws
     * before the statement runs, and changed is then not called.
     */
    private fun write(sql: String, vararg args: Any?): Int {
        val statement = db.compileStatement(sql)
        return statement.use {
            args.forEachIndexed { i, arg ->
                when (arg) {
                    null -> statement.bindNull(i + 1)
                    is String -> statement.bindString(i + 1, arg)
                    is Boolean -> statement.bindLong(i + 1, if (arg) 1 else 0)
                    is Number -> statement.bindLong(i + 1, arg.toLong())
                    else -> throw IllegalArgumentException("cannot bind $arg")
                }
            }
            statement.executeUpdateDelete()
        }.also { changed() }
    }

    /**
     * Query arguments are bound as strings. Booleans become "1" and "0", so through the INTEGER
     * column's affinity, hidden = ? with false matches a stored 0.
     */
    private fun args(vararg values: Any?): Array<String?> =
        values.map { if (it is Boolean) (if (it) "1" else "0") else it?.toString() }.toTypedArray()

    /**
     * One placeholder per value for an IN list: 3 gives "?,?,?", and 0 gives an empty list, which
     * SQLite accepts as an IN () that matches nothing.
     */
    private fun marks(count: Int) = List(count) { "?" }.joinToString(",")

    /**
     * The first column of the first row as an Int, or 0 when the query returns no rows.
     */
    private fun count(sql: String, vararg values: Any?): Int =
        db.rawQuery(sql, args(*values)).use { if (it.moveToFirst()) it.getInt(0) else 0 }

    private fun strings(sql: String, vararg values: Any?): List<String> =
        db.rawQuery(sql, args(*values)).use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }

    /**
     * Reads every row with read, in cursor order, then closes the cursor.
     */
    private fun <T> rows(sql: String, values: Array<String?>, read: (Cursor) -> T): List<T> =
        db.rawQuery(sql, values).use { c -> generateSequence { if (c.moveToNext()) read(c) else null }.toList() }

    /**
     * getColumnIndexOrThrow turns a missing column into an IllegalArgumentException instead of a
     * read at index -1.
     */
    private fun Cursor.text(column: String): String? = getString(getColumnIndexOrThrow(column))
    private fun Cursor.number(column: String): Int = getInt(getColumnIndexOrThrow(column))
    /**
     * Any non-zero number counts as true, matching the 1 and 0 that the writes store.
     */
    private fun Cursor.flag(column: String): Boolean = number(column) != 0

    private fun readItem(c: Cursor) = ListItemEntity().apply {
        token = c.text("token"); objType = c.number("obj_type"); title = c.text("title"); nodeName = c.text("node_name")
        url = c.text("url"); ownerId = c.text("owner_id"); ownerType = c.number("owner_type"); parentToken = c.text("parent_token")
        childCount = c.number("child_count"); description = c.text("description"); editTime = c.text("edit_time")
        iconInfo = c.text("icon_info"); star = c.flag("star"); pin = c.flag("pin"); subscribed = c.flag("subscribed")
        wifiDownload = c.flag("wifi_download"); visited = c.flag("visited"); filePath = c.text("file_path")
        showExternalHint = c.flag("show_external_hint"); securityName = c.text("security_name")
        securityLevel = c.number("security_level"); size = c.text("size"); downloadStatus = c.number("download_status")
        syncStatus = c.number("sync_status"); cacheStatus = c.number("cache_status"); deleted = c.flag("deleted")
        wikiExtra = c.text("wiki_extra"); realToken = c.text("real_token"); realType = c.number("real_type")
    }

    /**
     * Reads a node JOIN item row, taking the document from the item columns and the list placement
     * from the node columns; hidden is not a constructor argument, so it is set afterwards.
     */
    private fun readNode(c: Cursor) = NodeEntity(
        readItem(c),
        NodeRef(c.number("list_type"), c.text("token"), c.text("path"), c.number("sort_index")).apply { hidden = c.flag("hidden") }
    )

    /**
     * where is inserted into the SQL text and values are bound to it; results come back in the
     * list's sort_index order.
     */
    private fun nodes(where: String, vararg values: Any?): List<NodeEntity> =
        rows("SELECT * FROM node JOIN item USING (token) WHERE $where ORDER BY sort_index", args(*values), ::readNode)

    private fun observeNodes(where: String, vararg values: Any?): LiveData<List<NodeEntity>> = observe { nodes(where, *values) }

    /**
     * A folder here is any item with a positive child_count, or whose token is some item's
     * parent_token; where narrows that set and takes no bound values.
     */
    private fun folders(where: String): List<FolderEntity> = rows(
        "SELECT token, title, parent_token FROM item WHERE (child_count > 0 OR token IN (SELECT parent_token FROM item)) AND $where",
        arrayOf()
    ) { FolderEntity(it.text("token"), it.text("title"), it.text("parent_token")) }

    private fun readTask(c: Cursor) = TaskEntity().apply {
        spaceId = c.text("space_id"); spaceType = c.number("space_type"); name = c.text("name"); star = c.flag("star"); pending = c.flag("pending")
    }

    private fun readRecord(c: Cursor) = CacheRecord(c.text("token"), c.text("data"), c.getLong(c.getColumnIndexOrThrow("open_time")))

    /**
     * CONFLICT_REPLACE swaps the whole row for an existing token, so every column is rewritten
     * from item. It returns the row id, or -1 when the insert fails, and does not call changed
     * itself.
     */
    private fun putItem(item: ListItemEntity): Long = db.insertWithOnConflict("item", null, ContentValues().apply {
        put("token", item.token); put("obj_type", item.objType); put("title", item.title); put("node_name", item.nodeName)
        put("url", item.url); put("owner_id", item.ownerId); put("owner_type", item.ownerType); put("parent_token", item.parentToken)
        put("child_count", item.childCount); put("description", item.description); put("edit_time", item.editTime)
        put("icon_info", item.iconInfo); put("star", item.star); put("pin", item.pin); put("subscribed", item.subscribed)
        put("wifi_download", item.wifiDownload); put("visited", item.visited); put("file_path", item.filePath)
        put("show_external_hint", item.showExternalHint); put("security_name", item.securityName)
        put("security_level", item.securityLevel); put("size", item.size); put("download_status", item.downloadStatus)
        put("sync_status", item.syncStatus); put("cache_status", item.cacheStatus); put("deleted", item.deleted)
        put("wiki_extra", item.wikiExtra); put("real_token", item.realToken); put("real_type", item.realType)
    }, SQLiteDatabase.CONFLICT_REPLACE)

    /**
     * The defaults take the node's own list_type, path and hidden. Callers override one of them to
     * store the node in another list, under another path or with another visibility, without
     * copying the NodeRef.
     */
    private fun putNode(node: NodeRef, listType: Int = node.listType, path: String? = node.path, hidden: Boolean = node.hidden): Long =
        db.insertWithOnConflict("node", null, ContentValues().apply {
            put("list_type", listType); put("token", node.token); put("path", path); put("hidden", hidden); put("sort_index", node.sortIndex)
        }, SQLiteDatabase.CONFLICT_REPLACE)

    /**
     * Commits only when block returns; if block throws, endTransaction rolls back. changed runs in
     * finally, so observers query again after a rollback too. Nested calls, such as replaceSorted
     * into insertFiltered, join the outer transaction, as SQLiteDatabase nests them.
     */
    private fun <T> transaction(block: () -> T): T {
        db.beginTransaction()
        try {
            return block().also { db.setTransactionSuccessful() }
        } finally {
            db.endTransaction()
            changed()
        }
    }

    /**
     * Documents are written before their nodes, and node decides how each NodeRef is stored (by
     * default, as it stands).
     */
    private fun insert(items: List<ListItemEntity>?, nodes: List<NodeRef>?, node: (NodeRef) -> Long = { putNode(it) }) {
        transaction {
            items?.forEach { putItem(it) }
            nodes?.forEach { node(it) }
        }
    }

    /**
     * filter has no key, so the refs are added next to any rows already there; a non-null strategy
     * is saved in the same transaction.
     */
    private fun insertFiltered(items: List<ListItemEntity>?, nodes: List<NodeRef>?, refs: List<ListItemRef>?, strategy: FolderSortStrategy?) = transaction {
        items?.forEach { putItem(it) }
        nodes?.forEach { putNode(it) }
        refs?.forEach {
            db.insert("filter", null, ContentValues().apply {
                put("list_type", it.listType); put("token", it.token); put("filter_key", it.filterKey); put("sort_index", it.sortIndex)
            })
        }
        if (strategy != null) setSortStrategy(strategy)
    }

    /**
     * A null list becomes empty, which keeps the bound values equal in number to the placeholders
     * from marks.
     */
    private fun tokens(list: List<String>?) = list.orEmpty().toTypedArray()

    /**
     * Every node is stored in list type under path token, whatever its own list_type and path.
     */
    override fun insertForPath(type: Int, token: String?, items: List<ListItemEntity>?, nodes: List<NodeRef>?) =
        insert(items, nodes) { putNode(it, listType = type, path = token) }

    override fun updateSyncState(token: String?, type: Int, value: Int) {
        write("UPDATE item SET sync_status = ? WHERE token = ? AND obj_type = ?", value, token, type)
    }

    /**
     * Ordered by path, then by sort_index, so the nodes under one path come together in their list
     * order.
     */
    override fun listNodesByParent(type: Int): List<NodeEntity> =
        rows("SELECT * FROM node JOIN item USING (token) WHERE list_type = ? ORDER BY path, sort_index", args(type), ::readNode)

    /**
     * Removes document rows only; their node rows remain but drop out of every joined query, since
     * the join needs the item row.
     */
    override fun deleteByTokens(tokens: List<String>?): Int =
        write("DELETE FROM item WHERE token IN (${marks(tokens.orEmpty().size)})", *tokens(tokens))

    /**
     * Removes the list's placements only; the documents stay in item.
     */
    override fun deleteByType(type: Int) {
        write("DELETE FROM node WHERE list_type = ?", type)
    }

    /**
     * parent_token comes from the item side of the join.
     */
    override fun observeChildren(type: Int, token: String?): LiveData<List<NodeEntity>> = observeNodes("list_type = ? AND parent_token = ?", type, token)

    /**
     * Reruns listTokensByType(type) after each change, so type is matched against cache_status.
     */
    override fun observeTokens(type: Int): LiveData<List<String>> = observe { listTokensByType(type) }

    override fun insertAll(items: List<ListItemEntity>?, nodes: List<NodeRef>?) = insert(items, nodes)

    override fun updateStatus(token: String?, value: Int) {
        write("UPDATE item SET cache_status = ? WHERE token = ?", value, token)
    }

    /**
     * name is matched against title.
     */
    override fun countByParentAndName(token: String?, parentToken: String?, name: String?): Int =
        count("SELECT COUNT(*) FROM item WHERE token = ? AND parent_token = ? AND title = ?", token, parentToken, name)

    override fun observeFavorites(): LiveData<List<NodeEntity>> = observeNodes("star = 1")

    /**
     * Visited documents from every list, newest edit_time first; edit_time is TEXT, so the order
     * comes from string comparison.
     */
    override fun observeRecent(): LiveData<List<NodeEntity>> = observe {
        rows("SELECT * FROM node JOIN item USING (token) WHERE visited = 1 ORDER BY edit_time DESC", arrayOf(), ::readNode)
    }

    override fun countByTokens(tokens: List<String>?): Int =
        count("SELECT COUNT(*) FROM item WHERE token IN (${marks(tokens.orEmpty().size)})", *tokens(tokens))

    /**
     * type is compared with cache_status.
     */
    override fun listTokensByType(type: Int): List<String> = strings("SELECT token FROM item WHERE cache_status = ?", type)

    /**
     * Nodes whose path equals token, in any list.
     */
    override fun observeByParent(token: String?): LiveData<List<NodeEntity>> = observeNodes("path = ?", token)

    override fun listAllFolders(): List<FolderEntity> = folders("1 = 1")

    /**
     * Moves the document from token to parentToken in both tables, node rows first, and writes
     * name into url. When flag is true the bound 1 makes the CASE reset cache_status to 0;
     * otherwise cache_status is kept. Returns the number of item rows changed.
     */
    override fun updateName(token: String?, parentToken: String?, name: String?, flag: Boolean): Int = transaction {
        write("UPDATE node SET token = ? WHERE token = ?", parentToken, token)
        write("UPDATE item SET token = ?, url = ?, cache_status = CASE WHEN ? THEN 0 ELSE cache_status END WHERE token = ?", parentToken, name, flag, token)
    }

    /**
     * Makes the same move as updateName, to value, and sets cache_status to type; returns the
     * number of item rows changed.
     */
    override fun updatePermission(token: String?, value: String?, type: Int): Int = transaction {
        write("UPDATE node SET token = ? WHERE token = ?", value, token)
        write("UPDATE item SET token = ?, cache_status = ? WHERE token = ?", value, type, token)
    }

    override fun countByName(name: String?): Int = count("SELECT COUNT(*) FROM item WHERE title = ?", name)

    override fun listPendingTasks(): List<TaskEntity> = rows("SELECT * FROM task WHERE pending = 1", arrayOf(), ::readTask)

    override fun updateFilePath(token: String?, value: String?, flag: Boolean) {
        write("UPDATE item SET file_path = ?, show_external_hint = ? WHERE token = ?", value, flag, token)
    }

    override fun rename(token: String?, parentToken: String?) {
        write("UPDATE item SET title = ? WHERE token = ?", parentToken, token)
    }

    override fun insertWithHidden(items: List<ListItemEntity>?, nodes: List<NodeRef>?, hidden: Boolean) =
        insert(items, nodes) { putNode(it, hidden = hidden) }

    override fun updateSpaceStar(token: String?, flag: Boolean): Int = write("UPDATE task SET star = ? WHERE space_id = ?", flag, token)

    /**
     * hidden is bound as "1" or "0" against the node's hidden column.
     */
    override fun observeDeleted(hidden: Boolean): LiveData<List<NodeEntity>> = observeNodes("deleted = 1 AND hidden = ?", hidden)

    /**
     * LIKE ? || '%' is a prefix match because || binds tighter than LIKE, so token "ab" matches
     * "ab" and "abc". SQLite's LIKE ignores ASCII case, and a % or _ inside token acts as a
     * wildcard.
     */
    override fun listNodesByKeys(type: Int, token: String?, parentToken: String?): List<NodeEntity> =
        nodes("list_type = ? AND token LIKE ? || '%' AND path = ?", type, token, parentToken)

    override fun insertWithLevel(items: List<ListItemEntity>?, nodes: List<NodeRef>?, level: Int) =
        insert(items, nodes) { putNode(it, listType = level) }

    /**
     * type is bound before the tokens to follow the order of the placeholders.
     */
    override fun deleteByTypeAndTokens(type: Int, tokens: List<String>?): Int =
        write("DELETE FROM node WHERE list_type = ? AND token IN (${marks(tokens.orEmpty().size)})", type, *tokens(tokens))

    override fun updateSecurity(token: String?, value: String?, type: Int) {
        write("UPDATE item SET security_name = ?, security_level = ? WHERE token = ?", value, type, token)
    }

    override fun listTasksByType(type: Int): List<TaskEntity> = rows("SELECT * FROM task WHERE space_type = ?", args(type), ::readTask)

    override fun updateSize(token: String?, value: String?) {
        write("UPDATE item SET size = ? WHERE token = ?", value, token)
    }

    override fun setWifiDownload(token: String?, isNeedWifiDownload: Boolean) {
        write("UPDATE item SET wifi_download = ? WHERE token = ?", isNeedWifiDownload, token)
    }

    override fun setStar(token: String?, isStar: Boolean) {
        write("UPDATE item SET star = ? WHERE token = ?", isStar, token)
    }

    /**
     * One record per token, so inserting again replaces data and open_time. No changed is called,
     * and no observed query in this class reads record.
     */
    override fun insertRecord(record: CacheRecord): Long = db.insertWithOnConflict("record", null, ContentValues().apply {
        put("token", record.token); put("data", record.data); put("open_time", record.openTime)
    }, SQLiteDatabase.CONFLICT_REPLACE)

    override fun findRecord(token: String?): CacheRecord? = rows("SELECT * FROM record WHERE token = ?", args(token), ::readRecord).firstOrNull()

    override fun countByKey(key: String?): Int = count("SELECT COUNT(*) FROM record WHERE token = ?", key)

    override fun updateFavorite(token: String?, flag: Boolean): Int = write("UPDATE item SET deleted = ? WHERE token = ?", flag, token)

    /**
     * Tokens of records whose open_time is before id.
     */
    override fun listTokensById(id: Long): List<String> = strings("SELECT token FROM record WHERE open_time < ?", id)

    /**
     * folder_token is the key of sort, so there is at most one strategy per folder.
     */
    override fun getSortStrategy(token: String?): FolderSortStrategy? =
        rows("SELECT * FROM sort WHERE folder_token = ?", args(token)) {
            FolderSortStrategy(it.text("folder_token"), it.number("sort_type"), it.flag("ascending"))
        }.firstOrNull()

    override fun observeByType(type: Int): LiveData<List<NodeEntity>> = observeNodes("list_type = ?", type)

    /**
     * (list_type, token) is the node key, so there is at most one match.
     */
    override fun findNode(type: Int, token: String?): NodeEntity? = nodes("list_type = ? AND token = ?", type, token).firstOrNull()

    override fun listNodesByFlag(type: Int): List<NodeEntity> = nodes("list_type = ? AND hidden = 0", type)

    override fun updateOwnerType(token: String?, value: Int) {
        write("UPDATE item SET owner_type = ? WHERE token = ?", value, token)
    }

    override fun findTask(token: String?): TaskEntity? = rows("SELECT * FROM task WHERE space_id = ?", args(token), ::readTask).firstOrNull()

    /**
     * Folders whose parent_token is null or empty.
     */
    override fun listAllRoots(): List<FolderEntity> = folders("(parent_token IS NULL OR parent_token = '')")

    override fun countByTypeAndParent(type: Int, token: String?): Int =
        count("SELECT COUNT(*) FROM node JOIN item USING (token) WHERE list_type = ? AND parent_token = ?", type, token)

    /**
     * Saves the document and one node in one transaction and returns the document's row id; the
     * node's result is dropped.
     */
    override fun insertEntry(item: ListItemEntity, node: NodeRef): Long = transaction { putItem(item).also { putNode(node) } }

    override fun insertSorted(items: List<ListItemEntity>?, nodes: List<NodeRef>?, refs: List<ListItemRef>?, type: Int, strategy: FolderSortStrategy?) =
        insertFiltered(items, nodes, refs, strategy)

    override fun observeByName(name: String?): LiveData<List<NodeEntity>> = observeNodes("file_path = ?", name)

    /**
     * parentToken is matched against real_token, and name against wiki_extra.
     */
    override fun countByKeys(token: String?, parentToken: String?, name: String?): Int =
        count("SELECT COUNT(*) FROM item WHERE token = ? AND real_token = ? AND wiki_extra = ?", token, parentToken, name)

    /**
     * Removes the document from every list and from item together.
     */
    override fun deleteByToken(token: String?) {
        transaction {
            write("DELETE FROM node WHERE token = ?", token)
            write("DELETE FROM item WHERE token = ?", token)
        }
    }

    override fun setPin(token: String?, isPin: Boolean) {
        write("UPDATE item SET pin = ? WHERE token = ?", isPin, token)
    }

    /** The list's documents, in the strategy's order (the list's own order without one). */
    override fun listEntries(type: Int, strategy: FolderSortStrategy?): List<FileEntry> {
        // The ORDER BY comes from the strategy. No strategy gives sort_index, BY_TITLE gives title
        // and any other sort type gives edit_time. ascending == false appends DESC, so BY_TITLE
        // descending gives "title DESC"; with no strategy the order is never descending.
        val order = when {
            strategy == null -> "sort_index"
            strategy.sortType == FolderSortStrategy.BY_TITLE -> "title"
            else -> "edit_time"
        } + if (strategy?.ascending == false) " DESC" else ""
        // Only the list's visible nodes (hidden = 0), each read into a FileEntry.
        return rows("SELECT * FROM node JOIN item USING (token) WHERE list_type = ? AND hidden = 0 ORDER BY $order", args(type)) { c ->
            val item = readItem(c)
            // A shortcut's document takes its title and display title from iconUrl and previewUrl.
            FileEntry().apply {
                setDocId(item.token); setTitle(item.title); setIconUrl(item.title); setPreviewUrl(item.title)
                setNodeType(item.objType); setParentId(item.parentToken); setNodeName(item.nodeName)
                setOwnerId(item.ownerId); setChildCount(item.childCount); setDescription(item.description)
                setUrl(item.url); setEditTime(item.editTime); setStarred(item.star); setPinned(item.pin)
                setPath(item.filePath); setSize(item.size); setDeleted(item.deleted); setExtra(item.wikiExtra)
            }
        }
    }

    /**
     * Child node rows go first: their subquery finds the children through item, and it would find
     * none if the items were deleted first.
     */
    override fun deleteByParent(token: String?) {
        transaction {
            write("DELETE FROM node WHERE token IN (SELECT token FROM item WHERE parent_token = ?)", token)
            write("DELETE FROM item WHERE parent_token = ?", token)
        }
    }

    /**
     * Drops the tokens from every list; the documents stay.
     */
    override fun clearByTokens(tokens: List<String>?): Int =
        write("DELETE FROM node WHERE token IN (${marks(tokens.orEmpty().size)})", *tokens(tokens))

    /**
     * Newest opened first. type is used as the offset, so limit 20 with type 40 gives the 41st to
     * 60th records.
     */
    override fun listRecords(type: Int, limit: Int): List<CacheRecord> =
        rows("SELECT * FROM record ORDER BY open_time DESC LIMIT ? OFFSET ?", args(limit, type), ::readRecord)

    /**
     * Moves the document from token to name in node and item. The other values fill the SET
     * columns in order: url goes to node_name, ownerId to url, parentToken to real_token, type to
     * real_type and extra to wiki_extra. When flag is true, cache_status is reset to 0. Returns
     * the number of item rows changed.
     */
    override fun insertNode(token: String?, name: String?, url: String?, ownerId: String?, parentToken: String?, type: Int, extra: String?, flag: Boolean): Int =
        transaction {
            write("UPDATE node SET token = ? WHERE token = ?", name, token)
            write(
                "UPDATE item SET token = ?, node_name = ?, url = ?, real_token = ?, real_type = ?, wiki_extra = ?, " +
                    "cache_status = CASE WHEN ? THEN 0 ELSE cache_status END WHERE token = ?",
                name, url, ownerId, parentToken, type, extra, flag, token
            )
        }

    /**
     * Applies to every item row.
     */
    override fun setAllWifiDownload(enabled: Boolean) {
        write("UPDATE item SET wifi_download = ?", enabled)
    }

    /**
     * The query has no ORDER BY, so when several items share the title, SQLite decides which token
     * comes first; the result is null when none match.
     */
    override fun getTokenByName(name: String?): String? = strings("SELECT token FROM item WHERE title = ?", name).firstOrNull()

    override fun observeAll(): LiveData<List<NodeEntity>> = observeNodes("1 = 1")

    override fun findItem(token: String?): ListItemEntity? = rows("SELECT * FROM item WHERE token = ?", args(token), ::readItem).firstOrNull()

    override fun listNodesByType(type: Int): List<NodeEntity> = nodes("list_type = ?", type)

    override fun updateStar(token: String?, isStar: Boolean): Int = write("UPDATE item SET star = ? WHERE token = ?", isStar, token)

    override fun observeByLevel(level: Int): LiveData<List<NodeEntity>> = observeNodes("list_type = ? AND hidden = 0", level)

    /**
     * Replaces tasks by space_id in one transaction, so observers are refreshed once, at the end.
     */
    override fun insertTasks(tasks: List<TaskEntity>?) {
        transaction {
            tasks?.forEach {
                db.insertWithOnConflict("task", null, ContentValues().apply {
                    put("space_id", it.spaceId); put("space_type", it.spaceType); put("name", it.name); put("star", it.star); put("pending", it.pending)
                }, SQLiteDatabase.CONFLICT_REPLACE)
            }
        }
    }

    override fun insertForType(type: Int, items: List<ListItemEntity>?, nodes: List<NodeRef>?) =
        insert(items, nodes) { putNode(it, listType = type) }

    override fun countByParent(token: String?): Int = count("SELECT COUNT(*) FROM item WHERE parent_token = ?", token)

    override fun updateTitleByToken(token: String?, url: String?) {
        // Also retitles items whose real_token is token, so entries that point at that document
        // get the title too.
        write("UPDATE item SET title = ? WHERE token = ? OR real_token = ?", url, token, token)
    }

    /**
     * A null strategy is ignored; otherwise it replaces the folder's earlier strategy.
     */
    override fun setSortStrategy(strategy: FolderSortStrategy?) {
        if (strategy == null) return
        write("INSERT OR REPLACE INTO sort (folder_token, sort_type, ascending) VALUES (?, ?, ?)", strategy.folderToken, strategy.sortType, strategy.ascending)
    }

    /**
     * A null item returns -1 and writes nothing; putItem does not notify, so changed is called
     * here.
     */
    override fun insertFolder(item: ListItemEntity?): Long = if (item == null) -1 else putItem(item).also { changed() }

    override fun countByTypeAndTokens(type: Int, tokens: List<String>?): Int =
        count("SELECT COUNT(*) FROM node WHERE list_type = ? AND token IN (${marks(tokens.orEmpty().size)})", type, *tokens(tokens))

    override fun setSubscribed(token: String?, isSubscribed: Boolean) {
        write("UPDATE item SET subscribed = ? WHERE token = ?", isSubscribed, token)
    }

    /**
     * Sets the same path on every node of the list.
     */
    override fun updateByType(type: Int, token: String?) {
        write("UPDATE node SET path = ? WHERE list_type = ?", token, type)
    }

    override fun updateTitle(token: String?, title: String?) {
        write("UPDATE item SET title = ? WHERE token = ?", title, token)
    }

    /**
     * Clears the list's nodes and filter rows and inserts the new ones in one outer transaction,
     * so a failure anywhere keeps the old list.
     */
    override fun replaceSorted(items: List<ListItemEntity>?, nodes: List<NodeRef>?, refs: List<ListItemRef>?, type: Int, strategy: FolderSortStrategy?) =
        transaction {
            write("DELETE FROM node WHERE list_type = ?", type)
            write("DELETE FROM filter WHERE list_type = ?", type)
            insertFiltered(items, nodes, refs, strategy)
        }

    /**
     * parentToken is matched against title, name against icon_info and value against edit_time.
     */
    override fun countMatching(token: String?, parentToken: String?, name: String?, value: String?): Int =
        count("SELECT COUNT(*) FROM item WHERE token = ? AND title = ? AND icon_info = ? AND edit_time = ?", token, parentToken, name, value)

    /**
     * Removes every node of the document, in all lists, before storing it with this one node;
     * returns the document's row id.
     */
    override fun replaceEntry(item: ListItemEntity, node: NodeRef): Long = transaction {
        write("DELETE FROM node WHERE token = ?", item.token)
        putItem(item).also { putNode(node) }
    }

    override fun listNodes(): List<NodeEntity> = nodes("(parent_token IS NULL OR parent_token = '')")

    override fun appendSorted(items: List<ListItemEntity>?, nodes: List<NodeRef>?, refs: List<ListItemRef>?, type: Int, strategy: FolderSortStrategy?) {
        // The next free sort_index in list type: one past the highest, or 0 when the list is
        // empty.
        val start = count("SELECT COALESCE(MAX(sort_index) + 1, 0) FROM node WHERE list_type = ?", type)
        // New nodes are numbered from start in their given order, so a highest index of 9 and
        // three nodes give 10, 11 and 12; each node keeps its own list_type, path and hidden.
        insertFiltered(items, nodes?.mapIndexed { i, node -> NodeRef(node.listType, node.token, node.path, start + i).apply { hidden = node.hidden } }, refs, strategy)
    }

    override fun updateDownloadStatus(token: String?, value: Int) {
        write("UPDATE item SET download_status = ? WHERE token = ?", value, token)
    }

    override fun updateVisited(token: String?, visited: Boolean): Int = write("UPDATE item SET visited = ? WHERE token = ?", visited, token)

    /**
     * Gives real_token when the item has one, else the item's own token; gives null when no item
     * has token id.
     */
    override fun getTokenById(id: String?): String? = strings("SELECT COALESCE(real_token, token) FROM item WHERE token = ?", id).firstOrNull()

    override fun updateNodeName(token: String?, etag: String?) {
        write("UPDATE item SET node_name = ? WHERE token = ?", etag, token)
    }

    /**
     * token is the key of item, so this is 0 or 1.
     */
    override fun countByToken(token: String?): Int = count("SELECT COUNT(*) FROM item WHERE token = ?", token)

    /**
     * All placements in every list, by sort_index.
     */
    override fun listAllNodes(): List<NodeEntity> = nodes("1 = 1")
}

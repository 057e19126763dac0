/*
 * Forwards every FileListDao operation to a store object kept in an InstanceHolder, and swaps that
 * object when the signed-in user changes. At construction, the default holder wraps a proxy that
 * ProxyFactory builds for the session the accessor resolves from the passport's current session.
 * When that is null, the default session is used instead. Every call reads the holder afresh
 * through the delegate getter, so each call goes to whichever store is bound when it starts.
 * onUserChanged builds a new proxy for the incoming user's session and puts it in the same holder,
 * so callers can keep one DocListCacheProxy across user switches.
 */
package app.filelist

import androidx.lifecycle.LiveData
import com.bytedance.ee.bear.list.cache.FolderSortStrategy
import com.ss.android.lark.passportc.api.PassportApi
import com.ss.android.lark.passportc.api.PassportDefaults
import com.ss.android.lark.passportc.convention.InstanceHolder
import com.ss.android.lark.passportc.internal.PassportSessionAccessor
import modelcache.ModelCache
import passportproxy.PassportProxyBase
import passportuser.PassportUser
import proxyfactory.ProxyFactory

/**
 * The proxy parameter defaults to a holder built from the passport's current session; a caller
 * that passes its own holder skips that lookup, and the passport then only reaches
 * PassportProxyBase. FileListDao::class.java is given twice in the default, once to
 * ProxyFactory.create and once to the holder, and both name the same interface.
 */
class DocListCacheProxy(
    passport: PassportApi,
    private val accessor: PassportSessionAccessor,
    private val proxy: InstanceHolder<FileListDao> = InstanceHolder(
        ProxyFactory.create(
            accessor.sessionFor(passport.currentSession() ?: PassportDefaults.defaultSession()),
            FileListDao::class.java
        ),
        FileListDao::class.java
    )
) : PassportProxyBase(passport), FileListDao {

    // Read from the holder on every call.
    private val delegate: FileListDao
        get() = proxy.get()

    /**
     * Like every override below except onUserChanged, this reads delegate once and passes its
     * arguments through in the same order with no null checks, so a null path, metaInfos or types
     * reaches the bound store exactly as given.
     */
    override fun insertForPath(listType: Int, path: String?, metaInfos: List<ListItemEntity>?, types: List<NodeRef>?) {
        delegate.insertForPath(listType, path, metaInfos, types)
    }

    override fun updateSyncState(objToken: String?, type: Int, statusManualoffline: Int) {
        delegate.updateSyncState(objToken, type, statusManualoffline)
    }

    override fun listNodesByType(listType: Int): List<NodeEntity> {
        return delegate.listNodesByType(listType)
    }

    /**
     * The count is the bound store's result, returned unchanged; this class adds no caching or
     * defaulting, so an empty or null token list yields whatever that store reports.
     */
    override fun countByTokens(objTokens: List<String>?): Int {
        return delegate.countByTokens(objTokens)
    }

    override fun deleteByType(listType: Int) {
        delegate.deleteByType(listType)
    }

    /**
     * The LiveData comes from the store bound at call time; a later onUserChanged rebinds the
     * holder but does nothing to a LiveData already handed out.
     */
    override fun observeChildren(listType: Int, subordinateId: String?): LiveData<List<NodeEntity>> {
        return delegate.observeChildren(listType, subordinateId)
    }

    override fun observeTokens(cacheStatus: Int): LiveData<List<String>> {
        return delegate.observeTokens(cacheStatus)
    }

    override fun insertAll(docMetaInfos: List<ListItemEntity>?, listTypes: List<NodeRef>?) {
        delegate.insertAll(docMetaInfos, listTypes)
    }

    override fun updateStatus(objToken: String?, status: Int) {
        delegate.updateStatus(objToken, status)
    }

    override fun countByKeys(objToken: String?, token: String?, extra: String?): Int {
        return delegate.countByKeys(objToken, token, extra)
    }

    override fun observeAll(): LiveData<List<NodeEntity>> {
        return delegate.observeAll()
    }

    override fun observeFavorites(): LiveData<List<NodeEntity>> {
        return delegate.observeFavorites()
    }

    override fun deleteByTokens(objTokens: List<String>?): Int {
        return delegate.deleteByTokens(objTokens)
    }

    override fun listTokensByType(cacheStatus: Int): List<String> {
        return delegate.listTokensByType(cacheStatus)
    }

    override fun observeByParent(path: String?): LiveData<List<NodeEntity>> {
        return delegate.observeByParent(path)
    }

    override fun listAllFolders(): List<FolderEntity> {
        return delegate.listAllFolders()
    }

    /**
     * fakeToken, objToken and url are all String?, so swapping two of them in this forwarding call
     * would still compile; the order has to match the FileListDao declaration by hand.
     */
    override fun updateName(fakeToken: String?, objToken: String?, url: String?, isResetOfflineFlag: Boolean): Int {
        return delegate.updateName(fakeToken, objToken, url, isResetOfflineFlag)
    }

    override fun updatePermission(fakeToken: String?, objToken: String?, cacheStatus: Int): Int {
        return delegate.updatePermission(fakeToken, objToken, cacheStatus)
    }

    override fun countByToken(objToken: String?): Int {
        return delegate.countByToken(objToken)
    }

    override fun listPendingTasks(): List<TaskEntity> {
        return delegate.listPendingTasks()
    }

    override fun updateFilePath(objToken: String?, filePath: String?, showExternalHint: Boolean) {
        delegate.updateFilePath(objToken, filePath, showExternalHint)
    }

    override fun rename(objToken: String?, newName: String?) {
        delegate.rename(objToken, newName)
    }

    override fun insertWithHidden(docMetaInfos: List<ListItemEntity>?, listTypes: List<NodeRef>?, hidden: Boolean) {
        delegate.insertWithHidden(docMetaInfos, listTypes, hidden)
    }

    override fun updateSpaceStar(spaceId: String?, isStar: Boolean): Int {
        return delegate.updateSpaceStar(spaceId, isStar)
    }

    override fun observeDeleted(hidden: Boolean): LiveData<List<NodeEntity>> {
        return delegate.observeDeleted(hidden)
    }

    override fun listNodesByKeys(listType: Int, prefix: String?, filePath: String?): List<NodeEntity> {
        return delegate.listNodesByKeys(listType, prefix, filePath)
    }

    override fun insertWithLevel(mineDocList: List<ListItemEntity>?, listTypes: List<NodeRef>?, listType: Int) {
        delegate.insertWithLevel(mineDocList, listTypes, listType)
    }

    override fun countByTypeAndTokens(listType: Int, objTokenList: List<String>?): Int {
        return delegate.countByTypeAndTokens(listType, objTokenList)
    }

    override fun updateSecurity(objToken: String?, securityName: String?, securityLevel: Int) {
        delegate.updateSecurity(objToken, securityName, securityLevel)
    }

    override fun listTasksByType(spaceType: Int): List<TaskEntity> {
        return delegate.listTasksByType(spaceType)
    }

    override fun updateSize(objToken: String?, size: String?) {
        delegate.updateSize(objToken, size)
    }

    override fun setWifiDownload(objToken: String?, isNeedWifiDownload: Boolean) {
        delegate.setWifiDownload(objToken, isNeedWifiDownload)
    }

    override fun setStar(objToken: String?, isStar: Boolean) {
        delegate.setStar(objToken, isStar)
    }

    /**
     * modelCache is non-null, so a Kotlin caller cannot pass null, and a Java caller passing null
     * fails Kotlin's parameter check before the delegate is reached.
     */
    override fun insertRecord(modelCache: ModelCache): Long {
        return delegate.insertRecord(modelCache)
    }

    /**
     * A null result from the bound store comes back as null; the proxy substitutes nothing.
     */
    override fun findRecord(objToken: String): ModelCache? {
        return delegate.findRecord(objToken)
    }

    override fun countByName(objToken: String?): Int {
        return delegate.countByName(objToken)
    }

    override fun updateFavorite(objToken: String?, originIsDeleted: Boolean): Int {
        return delegate.updateFavorite(objToken, originIsDeleted)
    }

    override fun listTokensById(beforeOpenTime: Long): List<String> {
        return delegate.listTokensById(beforeOpenTime)
    }

    /**
     * The strategy is read from whichever delegate is bound now, so a value stored with
     * setSortStrategy before a user switch and read after it passes through two different proxy
     * objects.
     */
    override fun getSortStrategy(objToken: String?): FolderSortStrategy? {
        return delegate.getSortStrategy(objToken)
    }

    override fun observeByLevel(listType: Int): LiveData<List<NodeEntity>> {
        return delegate.observeByLevel(listType)
    }

    override fun findNode(listType: Int, objToken: String?): NodeEntity? {
        return delegate.findNode(listType, objToken)
    }

    override fun listNodesByParent(listType: Int): List<NodeEntity> {
        return delegate.listNodesByParent(listType)
    }

    override fun updateOwnerType(objToken: String?, ownerType: Int) {
        delegate.updateOwnerType(objToken, ownerType)
    }

    /**
     * spaceId is non-null here, unlike most token parameters in this class, so null is rejected at
     * the call boundary rather than forwarded.
     */
    override fun findTask(spaceId: String): TaskEntity? {
        return delegate.findTask(spaceId)
    }

    override fun listAllRoots(): List<FolderEntity> {
        return delegate.listAllRoots()
    }

    override fun countByTypeAndParent(listType: Int, objToken: String?): Int {
        return delegate.countByTypeAndParent(listType, objToken)
    }

    override fun insertEntry(metaInfo: ListItemEntity, listType: NodeRef): Long {
        return delegate.insertEntry(metaInfo, listType)
    }

    /**
     * All five arguments go through in order; the three lists have different element types, so a
     * mix-up among them is caught by the compiler, unlike the runs of String? parameters
     * elsewhere.
     */
    override fun insertSorted(
        mineDocList: List<ListItemEntity>?,
        listTypes: List<NodeRef>?,
        filterCaches: List<FilterCache>?,
        listType: Int,
        sortStrategy: FolderSortStrategy?
    ) {
        delegate.insertSorted(mineDocList, listTypes, filterCaches, listType, sortStrategy)
    }

    override fun observeByName(filePath: String?): LiveData<List<NodeEntity>> {
        return delegate.observeByName(filePath)
    }

    /**
     * Three adjacent String? parameters are forwarded positionally; keep fakeToken, objToken and
     * token in the interface's order.
     */
    override fun countByParentAndName(fakeToken: String?, objToken: String?, token: String?): Int {
        return delegate.countByParentAndName(fakeToken, objToken, token)
    }

    override fun deleteByToken(objToken: String?) {
        delegate.deleteByToken(objToken)
    }

    // Rebinds the holder to the store of the new user's session.
    override fun onUserChanged(prevUser: PassportUser?, currentUser: PassportUser?) {
        // Example: switching from a signed-in user to currentUser == null, or to a user whose
        // session is null, binds the holder to the store for PassportDefaults.defaultSession(),
        // the same fallback the constructor uses. prevUser is not read.
        val session = currentUser?.session ?: PassportDefaults.defaultSession()
        // A fresh proxy is built on every call, even when the incoming session is the same as the
        // one already bound.
        val newProxy = ProxyFactory.create(
            accessor.sessionFor(session),
            FileListDao::class.java
        )
        // Until this set, calls through delegate still reach the previous user's store: an
        // insertAll that read delegate before this line writes there, while one that reads it
        // afterwards writes to the new store.
        proxy.set(newProxy)
    }

    override fun setPin(objToken: String?, isPine: Boolean) {
        delegate.setPin(objToken, isPine)
    }

    override fun listEntries(listType: Int, sortStrategy: FolderSortStrategy?): List<FileEntry> {
        return delegate.listEntries(listType, sortStrategy)
    }

    override fun deleteByParent(token: String?) {
        delegate.deleteByParent(token)
    }

    override fun clearByTokens(objTokens: List<String>?): Int {
        return delegate.clearByTokens(objTokens)
    }

    override fun listRecords(fromIndex: Int, maxSize: Int): List<ModelCache> {
        return delegate.listRecords(fromIndex, maxSize)
    }

    /**
     * The first five parameters are all String?, followed by realType and then another String?, so
     * this eight-argument forward relies purely on position; the Int result is the store's value,
     * returned as is.
     */
    override fun insertNode(
        fakeToken: String?,
        objToken: String?,
        type: String?,
        url: String?,
        realToken: String?,
        realType: Int,
        wikiExtra: String?,
        isResetOfflineFlag: Boolean
    ): Int {
        return delegate.insertNode(fakeToken, objToken, type, url, realToken, realType, wikiExtra, isResetOfflineFlag)
    }

    override fun setAllWifiDownload(isNeedWifiDownload: Boolean) {
        delegate.setAllWifiDownload(isNeedWifiDownload)
    }

    override fun getTokenByName(objToken: String?): String? {
        return delegate.getTokenByName(objToken)
    }

    override fun observeRecent(): LiveData<List<NodeEntity>> {
        return delegate.observeRecent()
    }

    override fun findItem(objToken: String?): ListItemEntity? {
        return delegate.findItem(objToken)
    }

    override fun listNodesByFlag(listType: Int): List<NodeEntity> {
        return delegate.listNodesByFlag(listType)
    }

    override fun updateStar(objToken: String?, isStar: Boolean): Int {
        return delegate.updateStar(objToken, isStar)
    }

    override fun observeByType(listType: Int): LiveData<List<NodeEntity>> {
        return delegate.observeByType(listType)
    }

    override fun insertTasks(wikiSpaces: List<TaskEntity>?) {
        delegate.insertTasks(wikiSpaces)
    }

    override fun insertForType(listType: Int, docMetaInfos: List<ListItemEntity>?, listTypes: List<NodeRef>?) {
        delegate.insertForType(listType, docMetaInfos, listTypes)
    }

    override fun countByParent(objToken: String?): Int {
        return delegate.countByParent(objToken)
    }

    override fun updateTitle(objToken: String?, newTitle: String?) {
        delegate.updateTitle(objToken, newTitle)
    }

    /**
     * The strategy goes to the delegate bound at call time; after onUserChanged, a new proxy
     * object receives later calls.
     */
    override fun setSortStrategy(strategy: FolderSortStrategy?) {
        delegate.setSortStrategy(strategy)
    }

    override fun insertFolder(metaInfo: ListItemEntity?): Long {
        return delegate.insertFolder(metaInfo)
    }

    override fun deleteByTypeAndTokens(listType: Int, list: List<String>?): Int {
        return delegate.deleteByTypeAndTokens(listType, list)
    }

    override fun setSubscribed(objToken: String?, isSubscribed: Boolean) {
        delegate.setSubscribed(objToken, isSubscribed)
    }

    override fun updateByType(listType: Int, path: String?) {
        delegate.updateByType(listType, path)
    }

    override fun updateTitleByToken(token: String?, newTitle: String?) {
        delegate.updateTitleByToken(token, newTitle)
    }

    /**
     * Same parameter list as insertSorted, but forwarded to replaceSorted on the store; the two
     * differ only in which delegate method they reach.
     */
    override fun replaceSorted(
        mineDocList: List<ListItemEntity>?,
        listTypes: List<NodeRef>?,
        filterCaches: List<FilterCache>?,
        listType: Int,
        sortStrategy: FolderSortStrategy?
    ) {
        delegate.replaceSorted(mineDocList, listTypes, filterCaches, listType, sortStrategy)
    }

    /**
     * Four String? arguments, including editTime, pass through positionally; the returned count
     * comes straight from the store.
     */
    override fun countMatching(objToken: String?, newName: String?, newIconInfo: String?, editTime: String?): Int {
        return delegate.countMatching(objToken, newName, newIconInfo, editTime)
    }

    override fun replaceEntry(metaInfo: ListItemEntity, listType: NodeRef): Long {
        return delegate.replaceEntry(metaInfo, listType)
    }

    override fun listNodes(): List<NodeEntity> {
        return delegate.listNodes()
    }

    /**
     * Takes the same types as insertSorted under different names (docMetaInfos, types) and
     * forwards them in the same positions.
     */
    override fun appendSorted(
        docMetaInfos: List<ListItemEntity>?,
        types: List<NodeRef>?,
        filterCaches: List<FilterCache>?,
        listType: Int,
        sortStrategy: FolderSortStrategy?
    ) {
        delegate.appendSorted(docMetaInfos, types, filterCaches, listType, sortStrategy)
    }

    override fun updateDownloadStatus(objToken: String?, downloadStatus: Int) {
        delegate.updateDownloadStatus(objToken, downloadStatus)
    }

    override fun updateVisited(objToken: String?, visited: Boolean): Int {
        return delegate.updateVisited(objToken, visited)
    }

    override fun getTokenById(objToken: String?): String? {
        return delegate.getTokenById(objToken)
    }

    override fun updateNodeName(objToken: String?, newName: String?) {
        delegate.updateNodeName(objToken, newName)
    }

    /**
     * Unlike countByToken, objToken here is non-null, so a null from Java fails before reaching
     * the store.
     */
    override fun countByKey(objToken: String): Int {
        return delegate.countByKey(objToken)
    }

    /**
     * The class implements FileListDao directly rather than through Kotlin's by-delegation, so an
     * abstract method added to FileListDao needs a matching forwarder here or this class stops
     * compiling.
     */
    override fun listAllNodes(): List<NodeEntity> {
        return delegate.listAllNodes()
    }
}

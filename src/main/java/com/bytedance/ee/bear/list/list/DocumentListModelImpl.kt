package com.bytedance.ee.bear.list.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.filelist.DocListCacheProxy
import app.filelist.FileEntry
import app.filelist.FileListDao
import app.filelist.ListItemEntity
import app.filelist.NodeRef
import bottombar.BottomBarViewControl
import com.bytedance.ee.bear.list.dto.Document
import com.bytedance.lark.sdk.DocsServer
import com.ss.android.lark.passportc.api.SignInStandIn
import com.ss.android.lark.passportc.internal.PassportSessionAccessor
import io.reactivex.Flowable
import java.util.ArrayList

/**
 * The signed-in user's documents: synced from the docs server into the user's file-list cache and
 * read back from it. The cache follows user switches, so a load after a switch reads the new
 * user's documents.
 */
class DocumentListModelImpl(private val cache: FileListDao = CACHE) : DocumentListModel {
    private val documents = MutableLiveData<ArrayList<Document>>()
    private var callback: DocumentListModel.ModelCallback? = null

    override fun create() = Unit

    override fun destroy() {
        callback = null
    }

    override fun setLoadCallback(callback: DocumentListModel.ModelCallback?) {
        this.callback = callback
    }

    override fun observeDocuments(): LiveData<ArrayList<Document>> = documents

    override fun loadData() {
        callback?.onLoadStart()
        try {
            val list = FileEntry.toDocumentList(cache.listEntries(LIST_TYPE, null))
            list.forEach { it.isKeyInvalid = DocsServer.isKeyRevoked(it.docId) }
            documents.value = list
            callback?.onDataChanged(list.isNotEmpty())
            callback?.onPageLoaded(list.size, false)
        } catch (e: RuntimeException) {
            callback?.onLoadError(e)
        }
    }

    override fun refreshData() {
        syncDocuments(null, true).subscribe({ loadData() }, { callback?.onSyncError(it) })
    }

    override fun clearCache() = cache.deleteByType(LIST_TYPE)

    override fun hasMore(): Boolean = false

    /** Replaces the cached list with the server's, or, without refresh, adds and updates the server's documents in it. */
    override fun syncDocuments(viewControl: BottomBarViewControl?, refresh: Boolean): Flowable<Boolean> = Flowable.fromCallable {
        viewControl?.setSyncing(true)
        try {
            val docs = DocsServer.listDocs(SignInStandIn.get().session?.userId)
            val items = docs.map { doc ->
                ListItemEntity().apply {
                    token = doc.token; title = doc.title; objType = doc.type; parentToken = doc.parentToken
                    ownerId = doc.ownerId; childCount = doc.childCount; description = doc.description
                }
            }
            val nodes = docs.mapIndexed { i, doc -> NodeRef(LIST_TYPE, doc.token, null, i) }
            if (refresh) cache.replaceSorted(items, nodes, null, LIST_TYPE, null) else cache.insertSorted(items, nodes, null, LIST_TYPE, null)
            true
        } finally {
            viewControl?.setSyncing(false)
        }
    }

    companion object {
        const val LIST_TYPE = 1

        /** The file-list cache of whoever is signed in. */
        val CACHE: FileListDao by lazy { DocListCacheProxy(SignInStandIn.get(), PassportSessionAccessor()) }
    }
}

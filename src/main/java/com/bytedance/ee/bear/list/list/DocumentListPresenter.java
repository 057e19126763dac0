/*
 * Presenter for the docs list. create() turns the model's load events into view states and pushes
 * each document list the model emits into the view. The view delegate it builds sends paging,
 * refresh, tap and long-press events back to the model or to the opener and sharer callbacks.
 * super.create() runs first because it creates the model and gives the view this delegate.
 */
package com.bytedance.ee.bear.list.list;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.ee.bear.list.dto.Document;
import com.norriren.framework.mvp.BasePresenter;

import java.util.function.Consumer;

import bottombar.BottomBarViewControl;

/**
 * Joins the docs list's model and view: a refresh shows the cached documents, syncs the server's
 * into the cache and shows them again; a tap opens the document, a long press shares it.
 */
public class DocumentListPresenter extends BasePresenter<DocumentListModel, DocumentListView<DocumentListView.DocumentListViewDelegate>,
        DocumentListView.DocumentListViewDelegate> {
    /**
     * Scopes the document observation in create(), so updates reach the view only while this
     * owner's lifecycle permits.
     */
    private final LifecycleOwner owner;
    /**
     * Receives the tapped document; the presenter only forwards it, and opening is up to whoever
     * supplied this callback.
     */
    private final Consumer<Document> opener;
    private final Consumer<Document> sharer;

    public DocumentListPresenter(DocumentListModel model, DocumentListView<DocumentListView.DocumentListViewDelegate> view,
            LifecycleOwner owner, Consumer<Document> opener, Consumer<Document> sharer) {
        super(model, view);
        this.owner = owner;
        this.opener = opener;
        this.sharer = sharer;
    }

    @Override
    public void create() {
        super.create();
        getModel().setLoadCallback(new DocumentListModel.ModelCallback() {
            @Override
            public void onLoadStart() {
                getView().showLoading();
            }

            @Override
            public void onDataChanged(boolean hasData) {
                // A non-empty change does nothing here, because the rows themselves arrive through
                // the observer registered below.
                if (!hasData) {
                    getView().showEmpty();
                }
            }

            @Override
            public void onPageLoaded(int itemCount, boolean hasMoreData) {
                getView().onLoadMoreResult(itemCount, hasMoreData);
            }

            @Override
            public void onLoadError(Throwable throwable) {
                getView().showLoadError(throwable);
            }

            @Override
            public void onSyncError(Throwable throwable) {
                getView().onSyncFailed(throwable);
            }
        });
        getModel().observeDocuments().observe(owner, documents -> getView().showDocuments(documents));
    }

    @Override
    public void destroy() {
        super.destroy();
        // BasePresenter.destroy() only destroys the model, so the view is torn down here.
        getView().destroy();
    }

    @Override
    protected DocumentListView.DocumentListViewDelegate createViewDelegate() {
        return new DocumentListView.DocumentListViewDelegate() {
            @Override
            public void onLoadMore() {
                // Paging stops once the model reports no more data; without this check every
                // scroll event at the bottom would start another load.
                if (getModel().hasMore()) {
                    getModel().loadData();
                }
            }

            @Override
            public void onRefresh() {
                getModel().loadData();
                // The view is passed for bottom-bar control only if it implements
                // BottomBarViewControl; otherwise null is passed.
                BottomBarViewControl control = getView() instanceof BottomBarViewControl ? (BottomBarViewControl) getView() : null;
                // On a successful sync the model loads again, so the synced documents replace the
                // cached ones shown by the first loadData(). A failure goes to the view's
                // onSyncFailed.
                getModel().syncDocuments(control, true).subscribe(synced -> getModel().loadData(), error -> getView().onSyncFailed(error));
            }

            @Override
            public void onDocumentClick(Document document) {
                opener.accept(document);
            }

            @Override
            public void onDocumentLongClick(Document document) {
                sharer.accept(document);
            }

            @Override
            public void onDocumentMoreClick(Document document, int position, boolean isHeader) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dy) {
                // Positive dy is a downward scroll, and canScrollVertically(1) returning false
                // means the bottom is reached. Load-more then fires on each such scroll event,
                // gated by hasMore().
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    onLoadMore();
                }
            }
        };
    }
}

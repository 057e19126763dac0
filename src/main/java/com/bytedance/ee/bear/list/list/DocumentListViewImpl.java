/*
 * Android view for the docs list. create() binds the list, loading indicator and status text from
 * root and hooks up the adapter and the scroll listener, so setViewDelegate() must come first
 * because scrolls go straight to the delegate. Presenter calls set the rows, the loading state and
 * the status text. Becoming visible and resuming both trigger a refresh through the delegate, and
 * the item callbacks turn into delegate calls.
 */
package com.bytedance.ee.bear.list.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.ee.bear.list.dto.Document;
import com.ss.android.lark.app.R;

import java.util.ArrayList;
import java.util.List;

import bottombar.BottomBarViewControl;
import io.reactivex.Flowable;

/**
 * The docs list on screen: the rows, a loading indicator and a status line. Taps go through
 * LockedDocumentGuard, so a document whose key is invalid opens nothing.
 */
public class DocumentListViewImpl implements DocumentListView<DocumentListView.DocumentListViewDelegate>,
        BottomBarViewControl, DocumentListAdapter.OnItemOperateListener {
    private final View root;
    final DocumentRecyclerAdapter adapter = new DocumentRecyclerAdapter();
    private DocumentListViewDelegate delegate;
    private RecyclerView list;
    private View loading;
    private TextView status;

    public DocumentListViewImpl(View root) {
        this.root = root;
    }

    @Override
    public void setViewDelegate(DocumentListViewDelegate viewDelegate) {
        delegate = viewDelegate;
    }

    @Override
    public void create() {
        // These ids must already be inflated under root; create() does not inflate anything.
        list = root.findViewById(R.id.docs_list);
        loading = root.findViewById(R.id.docs_loading);
        status = root.findViewById(R.id.docs_status);
        list.setLayoutManager(new LinearLayoutManager(root.getContext()));
        list.setAdapter(adapter);
        adapter.setOnItemOperateListener(new LockedDocumentGuard(this));
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                delegate.onScrolled(recyclerView, dy);
            }
        });
    }

    @Override
    public void destroy() {
        // Detaching the adapter lets the RecyclerView release its rows; the adapter keeps its
        // data.
        list.setAdapter(null);
    }

    @Override
    public void showDocuments(ArrayList<Document> data) {
        adapter.setData(data);
        // Any non-empty list clears the status line, so an earlier error or empty message
        // disappears once rows arrive.
        status.setText(data.isEmpty() ? root.getContext().getString(R.string.docs_list_empty) : "");
    }

    @Override
    public void setHeaderCount(int count) {
        // The list is shown without header rows.
    }

    @Override
    public void showLoading() {
        setLoadingVisible(true);
    }

    @Override
    public void hideLoading() {
        setLoadingVisible(false);
    }

    @Override
    public void showLoadError(Throwable throwable) {
        hideLoading();
        status.setText(R.string.docs_list_load_failed);
    }

    @Override
    public void onSyncFailed(Throwable throwable) {
        status.setText(R.string.docs_list_sync_failed);
    }

    @Override
    public void onLoadMoreFailed(Throwable throwable) {
        status.setText(R.string.docs_list_load_failed);
    }

    @Override
    public void showEmpty() {
        status.setText(R.string.docs_list_empty);
    }

    @Override
    public void onLoadMoreResult(int itemCount, boolean hasMoreData) {
        // The count and the has-more flag are ignored; a page result only ends the loading state.
        hideLoading();
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        setLoadingVisible(isRefreshing);
    }

    @Override
    public Flowable<List<Document>> loadDocuments(int length) {
        List<Document> data = adapter.getData();
        // Copies a prefix of the shown rows: with 10 documents, length 4 gives the first 4 and
        // length 20 gives all 10. Because it is a copy, later adapter changes do not show up in
        // it.
        return Flowable.just(new ArrayList<>(data.subList(0, Math.min(length, data.size()))));
    }

    @Override
    public void setLoadingVisible(boolean isVisible) {
        loading.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public List<Document> getDocuments() {
        // Returns the adapter's own list, not a copy; after the next setData() it is no longer the
        // list on screen.
        return adapter.getData();
    }

    @Override
    public boolean isDocumentsEmpty() {
        return adapter.getData().isEmpty();
    }

    @Override
    public void setUserVisibleHint(boolean isUserVisibleHint) {
        if (isUserVisibleHint) {
            // Only becoming visible refreshes; hiding leaves the list as it is.
            delegate.onRefresh();
        }
    }

    @Override
    public void onResume() {
        delegate.onRefresh();
    }

    @Override
    public void updateItem(int i, Document doc) {
        // i counts documents only; the adapter adds the header count to find the row.
        adapter.updateItemAt(i, doc);
    }

    @Override
    public void setSyncing(boolean syncing) {
        // Posted to root's message queue, so the indicator changes on the UI thread after the
        // current work, whatever thread calls this.
        root.post(() -> setRefreshing(syncing));
    }

    @Override
    public boolean isOperable() {
        // Always true, so the adapter never drops a tap because of this check.
        return true;
    }

    @Override
    public void onItemClick(View view, int position, Document document, boolean isHeaderItem) {
        delegate.onDocumentClick(document);
    }

    @Override
    public void onItemLongClick(View view, int position, Document document, boolean isHeaderItem) {
        delegate.onDocumentLongClick(document);
    }

    @Override
    public void onItemCheck(View view, int position, Document document, boolean isHeaderItem) {
    }

    @Override
    public void onItemSwipe(View view, int position, Document document, boolean isHeaderItem) {
        delegate.onDocumentMoreClick(document, position, isHeaderItem);
    }
}

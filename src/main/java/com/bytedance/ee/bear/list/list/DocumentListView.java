/*
 * Declares the screen side of the document list, generic over a delegate that receives user
 * actions: load more, refresh, clicks, long clicks, the more button and scrolling. The view draws
 * whatever it is told, including documents, loading, errors, the empty state and load-more
 * results, and it reports back its current documents and emptiness. It also extends the bottom bar
 * callback, so bottom bar actions reach the same view.
 */
package com.bytedance.ee.bear.list.list;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.ee.bear.list.common.header.BottomBarActions;
import com.bytedance.ee.bear.list.dto.Document;
import com.norriren.framework.mvp.IView;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public interface DocumentListView<VD extends DocumentListView.DocumentListViewDelegate> extends IView<VD>,
        BottomBarActions.Callback {

    interface DocumentListViewDelegate extends IViewDelegate {
        void onLoadMore();

        void onRefresh();

        void onDocumentClick(Document document);

        void onDocumentLongClick(Document document);

        /**
         * Unlike the plain click callbacks, this one also carries the position and the header
         * flag.
         */
        void onDocumentMoreClick(Document document, int position, boolean isHeader);

        void onScrolled(RecyclerView recyclerView, int dy);
    }

    void showDocuments(ArrayList<Document> data);

    void setHeaderCount(int count);

    void showLoading();

    void hideLoading();

    void showLoadError(Throwable throwable);

    void onSyncFailed(Throwable throwable);

    void onLoadMoreFailed(Throwable throwable);

    void showEmpty();

    /**
     * Takes the same item count and has-more flag that ModelCallback.onPageLoaded carries.
     */
    void onLoadMoreResult(int itemCount, boolean hasMoreData);

    void setRefreshing(boolean isRefreshing);

    Flowable<List<Document>> loadDocuments(int length);

    void setLoadingVisible(boolean isVisible);

    List<Document> getDocuments();

    boolean isDocumentsEmpty();

    void setUserVisibleHint(boolean isUserVisibleHint);

    void onResume();

    void updateItem(int i, Document doc);
}

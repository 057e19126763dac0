/*
 * Declares the data side of the document list. A caller registers a ModelCallback and then
 * triggers loadData, refreshData or syncDocuments. Progress, page results, data changes and errors
 * come back through that callback, while the current documents are published as LiveData through
 * observeDocuments.
 */
package com.bytedance.ee.bear.list.list;

import androidx.lifecycle.LiveData;

import com.bytedance.ee.bear.list.dto.Document;
import com.norriren.framework.mvp.IModel;

import io.reactivex.Flowable;

import java.util.ArrayList;

import bottombar.BottomBarViewControl;

public interface DocumentListModel extends IModel {

    interface ModelCallback {
        void onLoadStart();

        void onDataChanged(boolean hasData);

        void onPageLoaded(int itemCount, boolean hasMoreData);

        void onLoadError(Throwable throwable);

        void onSyncError(Throwable throwable);
    }

    void setLoadCallback(ModelCallback callback);

    LiveData<ArrayList<Document>> observeDocuments();

    void loadData();

    void refreshData();

    void clearCache();

    boolean hasMore();

    Flowable<Boolean> syncDocuments(BottomBarViewControl viewControl, boolean refresh);

}

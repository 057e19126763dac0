/*
 * Declares what a document list adapter must offer. It holds a replaceable list of Document items
 * that can also be edited row by row, manages header views, and switches the account and
 * multi-select mode. It also exposes RecyclerView-style notify calls that tell the list which rows
 * changed. Item gestures leave the adapter through three listener interfaces registered by the
 * setters, and each callback receives the row view, its position, the document and whether the row
 * is a header.
 */
package com.bytedance.ee.bear.list.list;

import android.view.View;

import com.bytedance.ee.bear.contract.AccountService;
import com.bytedance.ee.bear.list.dto.Document;

import java.util.List;

public interface DocumentListAdapter {

    List<Document> getData();

    void setData(List<Document> data);

    /**
     * Returns an int rather than void, so callers get a value back for each header they add;
     * getHeaderLayoutCount reports the running count.
     */
    int addHeaderView(View view);

    int getHeaderLayoutCount();

    void removeHeaderView(View view);

    void removeItemAt(int position);

    void updateItemAt(int position, Document document);

    void setAccount(AccountService.Account account);

    void setMultiSelectMode(boolean multiSelect);

    /**
     * Receives the four item gestures; isOperable lets the implementation say whether operations
     * are currently allowed, and LockedDocumentGuard wraps one of these to filter them.
     */
    interface OnItemOperateListener {

        boolean isOperable();

        void onItemClick(View view, int position, Document document, boolean isHeaderItem);

        void onItemLongClick(View view, int position, Document document, boolean isHeaderItem);

        void onItemCheck(View view, int position, Document document, boolean isHeaderItem);

        void onItemSwipe(View view, int position, Document document, boolean isHeaderItem);
    }

    interface OnItemChildClickListener {
        void onChildClick(View view, int position, Document document, boolean isHeaderItem);
    }

    interface OnItemSelectListener {
        void onItemSelected(Document document, boolean isSelected);
    }

    void setOnItemSelectListener(OnItemSelectListener onItemSelectListener);

    void setOnItemOperateListener(OnItemOperateListener onItemOperateListener);

    void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener);

    int getItemCount();

    int getItemViewType(int index);

    void notifyDataSetChanged();

    /**
     * The payload is passed along with the changed range so a receiver can apply a partial rebind
     * instead of a full one.
     */
    void notifyItemRangeChanged(int start, int count, Object payload);

    void notifyItemRangeInserted(int start, int count);

    void notifyItemRangeRemoved(int start, int count);

    void notifyItemMoved(int fromIndex, int toIndex);
}

/*
 * Works as a decorator around another OnItemOperateListener. Each of the four gestures is first
 * checked against the document's key-invalid flag. Only unlocked documents are forwarded to the
 * wrapped listener, and a blocked gesture gets a short toast built from the tapped view's context.
 * isOperable is passed straight through with no check.
 */
package com.bytedance.ee.bear.list.list;

import android.content.Context;
import android.view.View;

import com.bytedance.ee.bear.facade.common.widget.Toast;
import com.bytedance.ee.bear.list.dto.Document;
import com.ss.android.lark.docs.R;

/**
 * Blocks item operations on documents whose key is invalid and shows a toast instead.
 */
public class LockedDocumentGuard implements DocumentListAdapter.OnItemOperateListener {

    /**
     * Must be non-null, because every method calls it without a guard.
     */
    private DocumentListAdapter.OnItemOperateListener delegate;

    public LockedDocumentGuard(DocumentListAdapter.OnItemOperateListener listener) {
        this.delegate = listener;
    }

    /**
     * Keeps the locked test in one place so that all four gestures block on the same rule; the
     * document must be non-null because it is dereferenced here.
     */
    private boolean isDocumentLocked(Document document) {
        return document.isKeyInvalid();
    }

    /**
     * The text comes from the app's own Toast helper, but the duration constant comes from the
     * platform android.widget.Toast, which is why the class name is written out in full.
     */
    private void showCannotOperateToast(Context context) {
        Toast.showText(context, context.getString(R.string.CreationDoc_Docs_KeyInvalidCanNotOperate), android.widget.Toast.LENGTH_SHORT);
    }

    @Override
    public boolean isOperable() {
        return delegate.isOperable();
    }

    @Override
    public void onItemClick(View view, int position, Document document, boolean isHeaderItem) {
        // Returning early means the wrapped listener never sees this gesture, so none of its
        // position-based handling runs for a locked document.
        if (isDocumentLocked(document)) {
            showCannotOperateToast(view.getContext());
            return;
        }
        delegate.onItemClick(view, position, document, isHeaderItem);
    }

    @Override
    public void onItemLongClick(View view, int position, Document document, boolean isHeaderItem) {
        if (isDocumentLocked(document)) {
            showCannotOperateToast(view.getContext());
            return;
        }
        delegate.onItemLongClick(view, position, document, isHeaderItem);
    }

    @Override
    public void onItemCheck(View view, int position, Document document, boolean isHeaderItem) {
        if (isDocumentLocked(document)) {
            showCannotOperateToast(view.getContext());
            return;
        }
        delegate.onItemCheck(view, position, document, isHeaderItem);
    }

    @Override
    public void onItemSwipe(View view, int position, Document document, boolean isHeaderItem) {
        if (isDocumentLocked(document)) {
            showCannotOperateToast(view.getContext());
            return;
        }
        delegate.onItemSwipe(view, position, document, isHeaderItem);
    }
}

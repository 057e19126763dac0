/*
 * Declares the manager for documents kept offline. It starts and removes offline copies, pauses
 * and resumes syncing, and pushes per-token progress, status, title and metadata updates. It also
 * reports download results and posts generic messages or events. The nested single-method listener
 * interfaces define callbacks whose parameters match those updates, most of them keyed by document
 * token.
 */
package com.bytedance.ee.bear.list.list;

import com.bytedance.ee.bear.contract.SyncRequest;
import com.bytedance.ee.bear.contract.offline.OfflineDoc;

public interface OfflineDocManager {

    interface OnOfflineSaveListener {

        void onDocumentSaved(OfflineDoc document);
    }

    interface OnDownloadListener {

        void onDocumentDownloaded(OfflineDoc document);
    }

    interface OnRemoveListener {

        void onRemoved(String token);
    }

    interface OnStartListener {

        void onStart();
    }

    interface OnCancelListener {

        void onCancel();
    }

    interface OnClearListener {

        void onClear();
    }

    interface OnProgressListener {

        /**
         * Progress is an int keyed by token, the same shape that updateProgress accepts.
         */
        void onProgress(String token, int progress);
    }

    interface OnMetadataListener {

        void onMetadataUpdated(String token, String key, String value);
    }

    interface OnFinishListener {

        void onFinished();
    }

    interface OnEnabledChangeListener {

        void onEnabledChanged(boolean enabled);
    }

    interface OnStatusChangeListener {

        void onStatusChanged(String token, boolean status);
    }

    interface OnTitleChangeListener {

        void onTitleChanged(String token, String title);
    }

    void startOffline(OfflineDoc document);

    void destroy();

    void pauseSync();

    void resumeSync();

    /**
     * Carries the originating SyncRequest together with a success flag and a message, so one call
     * reports either outcome.
     */
    void notifyDownloadResult(SyncRequest request, boolean success, String message);

    void updateTitle(String title, String token);

    void updateProgress(String token, int progress);

    void updateStatus(String token, boolean status);

    void removeOffline(OfflineDoc document);

    void clearOfflineState();

    void refreshList();

    void updateMetadata(String token, String key, String value);

    <T> void postMessage(T message);

    <T> void postEvent(T event);

    /**
     * Takes only a token, unlike removeOffline, which takes the whole OfflineDoc.
     */
    void deleteDocument(String token);
}

package com.ss.android.lark.chatthread.view;

/** A view of the chat thread page, driven by its presenter and placed by its host. */
public interface ChatThreadBaseView<P extends ChatThreadBaseView.BasePresenter> {
    void setPresenter(P presenter);

    /** What holds the view V on screen. */
    interface BaseHost<V> {
        void onViewReady(V view);
    }

    interface BasePresenter {
        void create();

        void destroy();
    }
}

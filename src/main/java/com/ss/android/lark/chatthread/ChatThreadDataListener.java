package com.ss.android.lark.chatthread;

/** Told when the chat thread page's data changed as a whole. */
public interface ChatThreadDataListener {
    void onDataChanged();
}

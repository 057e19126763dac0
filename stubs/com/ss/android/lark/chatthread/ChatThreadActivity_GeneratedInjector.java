// Stand-in for Hilt's generated injector of ChatThreadActivity.
package com.ss.android.lark.chatthread;

public interface ChatThreadActivity_GeneratedInjector {
    void injectChatThreadActivity(ChatThreadActivity target);
}

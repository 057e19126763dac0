// Stand-in for Hilt's generated injector of ChatThreadFragment.
package com.ss.android.lark.chatthread;

public interface ChatThreadFragment_GeneratedInjector {
    void injectChatThreadFragment(ChatThreadFragment target);
}

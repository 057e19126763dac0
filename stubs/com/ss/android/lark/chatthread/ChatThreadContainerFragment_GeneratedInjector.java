// Stand-in for Hilt's generated injector of ChatThreadContainerFragment.
package com.ss.android.lark.chatthread;

public interface ChatThreadContainerFragment_GeneratedInjector {
    void injectChatThreadContainerFragment(ChatThreadContainerFragment target);
}

// Stand-in for the Hilt component generated for the chat thread page: injects the fields the page's
// Activity and fragments ask for with the app's registered services.
package com.ss.android.lark.chatthread;

import com.ss.android.lark.chat.api.service.IChatService;
import com.ss.android.lark.im.sdk.service.MessageService;
import com.ss.android.lark.utils.LarkContext;

import servicelocator.ServiceLocator;

public final class ChatThreadComponent implements ChatThreadActivity_GeneratedInjector,
        ChatThreadContainerFragment_GeneratedInjector, ChatThreadFragment_GeneratedInjector {
    private static final ChatThreadComponent INSTANCE = new ChatThreadComponent();

    public static ChatThreadComponent get() {
        return INSTANCE;
    }

    private static <T> T service(Class<T> type) {
        return ServiceLocator.getService(LarkContext.getApplication(), type);
    }

    @Override
    public void injectChatThreadActivity(ChatThreadActivity target) {
        // The Activity asks for nothing; its fragments do.
    }

    @Override
    public void injectChatThreadContainerFragment(ChatThreadContainerFragment target) {
        target.chatService = service(IChatService.class);
    }

    @Override
    public void injectChatThreadFragment(ChatThreadFragment target) {
        target.messageService = service(MessageService.class);
    }
}

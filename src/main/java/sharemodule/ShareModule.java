/*
 * Hands out one shared IShareModuleDependency. Its login part reads the user id from the current
 * session, and its chat part resolves a one-to-one chat through ChatServer and reports it through
 * the callback.
 */
package sharemodule;

import com.bytedance.lark.sdk.ChatServer;
import com.norriren.framework.callback.Entity;
import com.norriren.framework.callback.IGetDataCallback;
import com.ss.android.lark.chat.entity.chat.Chat;
import com.ss.android.lark.passportc.api.SignInStandIn;
import com.ss.android.lark.passportc.entity.UserSession;

/** What the share module needs from the rest of the app: the signed-in user and the chats. */
public final class ShareModule {
    public interface ILoginDependency {
        String getUserId();
    }

    public interface IChatDependency {
        void getP2pChatCreatedByChatterId(String chatterId, IGetDataCallback<Chat> callback);
    }

    public interface IShareModuleDependency {
        ILoginDependency getLoginDependency();

        IChatDependency getChatDependency();
    }

    private static final IShareModuleDependency DEPENDENCY = new IShareModuleDependency() {
        @Override
        public ILoginDependency getLoginDependency() {
            return () -> {
                UserSession session = SignInStandIn.get().getSession();
                // Null when no session exists. A null id passed on as chatterId makes the chat
                // dependency call onError with -1.
                return session == null ? null : session.getUserId();
            };
        }

        @Override
        public IChatDependency getChatDependency() {
            return (chatterId, callback) -> {
                if (chatterId == null) {
                    callback.onError(new Entity.ErrorResult(-1, "no signed-in user"));
                    return;
                }
                String chatId = ChatServer.p2pChatOf(chatterId);
                // The second argument is the chat's message count minus one: three messages give
                // 2, and an empty chat gives -1.
                callback.onSuccess(new Chat(chatId, ChatServer.messages(chatId).size() - 1));
            };
        }
    };

    private ShareModule() {
    }

    public static IShareModuleDependency getDependency() {
        return DEPENDENCY;
    }
}

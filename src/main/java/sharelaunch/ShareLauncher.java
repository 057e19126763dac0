package sharelaunch;

import com.bytedance.lark.sdk.ChatServer;
import com.ss.android.lark.biz.core.api.CommonShareData;
import com.ss.android.lark.share.dto.ShareChatDto;
import com.ss.android.lark.utils.ApiUtils;
import com.ss.android.lark.utils.LarkContext;

import java.util.Map;

import forward.ForwardApi;

/** Starts the share flow (pick a chat), or sends the shared things into a chosen chat. */
public final class ShareLauncher {
    private ShareLauncher() {
    }

    public static void startShare(CommonShareData data) {
        ApiUtils.getApi(ForwardApi.class).forward(LarkContext.getApplication(), data, -1);
    }

    /** Sends the text, then each image, video and file, as messages of the chat. */
    public static void shareToChat(CommonShareData data, ShareChatDto chat) {
        String chatId = chat.getChatId();
        if (data.getContent() != null && !data.getContent().isEmpty()) {
            ChatServer.send(chatId, "text", data.getContent());
        }
        if (data.getImages() != null) {
            for (String image : data.getImages()) {
                ChatServer.send(chatId, "image", image);
            }
        }
        if (data.getVideos() != null) {
            for (Map.Entry<String, Long> video : data.getVideos().entrySet()) {
                ChatServer.send(chatId, "video", video.getKey());
            }
        }
        if (data.getFiles() != null) {
            for (String file : data.getFiles()) {
                ChatServer.send(chatId, "file", file);
            }
        }
    }
}

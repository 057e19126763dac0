/*
 * Shows the user's chats as rows and shares the data handed over in the static pending field into
 * the tapped chat. ForwardModule sets pending before starting the activity, onCreate reads it, and
 * onDestroy clears it only when the picker finishes.
 */
package forward;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.lark.sdk.ChatServer;
import com.ss.android.lark.app.R;
import com.ss.android.lark.biz.core.api.CommonShareData;
import com.ss.android.lark.chat.ImModule;
import com.ss.android.lark.chat.api.service.IChatService;
import com.ss.android.lark.chat.entity.chat.Chat;
import com.ss.android.lark.feed.app.FeedActivity;
import com.ss.android.lark.share.dto.ShareChatDto;
import com.ss.android.lark.utils.LarkContext;

import servicelocator.ServiceLocator;
import sharelaunch.ShareLauncher;

/** The chat picker: the signed-in user's chats by name; a tap sends what is forwarded into that chat and says so. */
public class ForwardActivity extends FragmentActivity {
    /**
     * Shared between ForwardModule and this picker because the intent carries no data; it holds
     * one value at a time, so a newer forward replaces one not yet read.
     */
    static CommonShareData pending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonShareData data = pending;
        // With nothing to forward, as after the field was cleared, the picker closes at once.
        if (data == null) {
            finish();
            return;
        }
        LinearLayout chats = new LinearLayout(this);
        chats.setOrientation(LinearLayout.VERTICAL);
        ImModule.init();
        IChatService chatService = ServiceLocator.getService(LarkContext.getApplication(), IChatService.class);
        for (Chat userChat : FeedActivity.userChats(chatService)) {
            String chatId = userChat.getId();
            TextView row = new TextView(this);
            row.setText(userChat.getName());
            row.setPadding(32, 32, 32, 32);
            row.setOnClickListener(v -> {
                ShareChatDto chat = new ShareChatDto();
                chat.setChatId(chatId);
                // Points at the chat's last message; a chat with no messages gives -1.
                chat.setMessagePosition(ChatServer.messages(chatId).size() - 1);
                ShareLauncher.shareToChat(data, chat);
                Toast.makeText(this, R.string.share_sent, Toast.LENGTH_SHORT).show();
                // Lets a caller that used a request code see RESULT_OK; leaving without a tap
                // keeps the Activity's default canceled result.
                setResult(Activity.RESULT_OK);
                finish();
            });
            chats.addView(row);
        }
        setContentView(chats);
    }

    /** What is forwarded is kept while the picker is only recreated, as on rotation. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing()) {
            pending = null;
        }
    }
}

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
import com.ss.android.lark.share.dto.ShareChatDto;

import sharelaunch.ShareLauncher;

/** The chat picker: one row per chat; a tap sends what is forwarded into that chat and says so. */
public class ForwardActivity extends FragmentActivity {
    static CommonShareData pending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonShareData data = pending;
        pending = null;
        if (data == null) {
            finish();
            return;
        }
        LinearLayout chats = new LinearLayout(this);
        chats.setOrientation(LinearLayout.VERTICAL);
        for (String chatId : ChatServer.chatIds()) {
            TextView row = new TextView(this);
            row.setText(chatId);
            row.setPadding(32, 32, 32, 32);
            row.setOnClickListener(v -> {
                ShareChatDto chat = new ShareChatDto();
                chat.setChatId(chatId);
                chat.setMessagePosition(ChatServer.messages(chatId).size() - 1);
                ShareLauncher.shareToChat(data, chat);
                Toast.makeText(this, R.string.share_sent, Toast.LENGTH_SHORT).show();
                setResult(Activity.RESULT_OK);
                finish();
            });
            chats.addView(row);
        }
        setContentView(chats);
    }
}

package com.ss.android.lark.thirdshare.lark.export.bean;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.lark.sdk.ChatServer;
import com.ss.android.lark.thirdshare.base.export.ShareEntity;
import com.ss.android.lark.thirdshare.base.export.SharePanel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import forward.ForwardActivity;

@RunWith(RobolectricTestRunner.class)
public class InAppShareActionTest {
    @Test
    public void sendToChatForwardsTextToThePickedChat() {
        ChatServer.putChat("team");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Dialog panel = SharePanel.show(activity, ShareEntity.text("hello"),
                Collections.singletonList(InAppShareAction.getInstance()));
        ViewGroup rows = (ViewGroup) panel.findViewById(android.R.id.content);
        ((LinearLayout) rows.getChildAt(0)).getChildAt(0).performClick();

        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ForwardActivity.class.getName(), picker.getComponent().getClassName());
        ForwardActivity forward = Robolectric.buildActivity(ForwardActivity.class, picker).setup().get();
        ViewGroup chats = forward.findViewById(android.R.id.content);
        ((ViewGroup) chats.getChildAt(0)).getChildAt(ChatServer.chatIds().indexOf("team")).performClick();
        assertEquals("hello", ChatServer.messages("team").get(0).content);
    }
}

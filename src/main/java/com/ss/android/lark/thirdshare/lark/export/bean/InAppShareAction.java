/*
 * Lazily builds a single "inapp" share action whose click forwards shared text or an image into a
 * chat. The private constructor fetches the action type, then attaches its icon, its label and a
 * click listener to it. getInstance hands out that one configured action.
 */
package com.ss.android.lark.thirdshare.lark.export.bean;

import android.content.Context;

import com.ss.android.lark.dajybz611.R;
import com.ss.android.lark.thirdshare.base.export.ShareActionType;
import com.ss.android.lark.thirdshare.base.export.ShareEntity;
import com.ss.android.lark.thirdshare.lark.export.forward.ShareInAppForward;
import com.ss.android.lark.utils.ApiUtils;

import forward.ForwardApi;

public class InAppShareAction {

    private ShareActionType shareActionType;

    /**
     * Holder idiom: the JVM initializes this class on the first getInstance call, and only once,
     * so the constructor runs a single time without explicit locking.
     */
    private static class InstanceHolder {
        private static final InAppShareAction INSTANCE = new InAppShareAction();
    }

    private InAppShareAction() {
        shareActionType = ShareActionType.getShareActionType("inapp", true);
        shareActionType.setShareItemInfo(new ShareActionType.ShareItemInfo(R.drawable.ud_icon_forward_outlined, R.string.Lark_IMGroups_ShareSendToChat_ButtonText, true), new ShareActionType.ShareItemClickListener(shareActionType) {
            @Override
            public void onClick(Context context, ShareEntity shareEntity) {
                ForwardApi shareComponent = ApiUtils.getApi(ForwardApi.class);
                if (shareComponent == null) {
                    return;
                }
                // Text is checked before image, and an entity that is neither is dropped without
                // any feedback.
                if (shareEntity.isTextShare()) {
                    ShareInAppForward.Companion.forwardText(context, shareEntity, 10010);
                } else if (shareEntity.isImageShare()) {
                    ShareInAppForward.Companion.forwardImage(context, shareEntity, 10010);
                }
            }
        });
    }

    public static ShareActionType getInstance() {
        return InstanceHolder.INSTANCE.shareActionType;
    }
}

// Stand-in for the invitation hit-point tracker: each hit goes to the statistics stand-in.
package com.ss.android.lark.invitation.v2.statistic;

import com.ss.android.lark.statistics.Statistics;

import org.json.JSONException;
import org.json.JSONObject;

public final class InvHitPointNew {
    private InvHitPointNew() {
    }

    public static void trackInviteMemberClick() {
        Statistics.sendEvent("invite_member_click", new JSONObject());
    }

    public static void trackInviteEntryType(int type) {
        Statistics.sendEvent("invite_entry_type", json("type", type));
    }

    public static void trackFeedPlusClick(FeedPlusClickParam param) {
        Statistics.sendEvent("feed_plus_click", json("click", param.value));
    }

    private static JSONObject json(String key, Object value) {
        try {
            return new JSONObject().put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public enum FeedPlusClickParam {
        IM_CONTACT_ADD_EXTERNAL_VIEW("im_contact_add_external_view");

        final String value;

        FeedPlusClickParam(String value) {
            this.value = value;
        }
    }
}

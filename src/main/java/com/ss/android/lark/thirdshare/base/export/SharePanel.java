/*
 * Builds and shows a dialog listing each target that has visible item info, as a text row with its
 * icon and label, and returns the shown dialog.
 */
package com.ss.android.lark.thirdshare.base.export;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/** The share panel: one row per visible share target; a tap runs the target and closes the panel. */
public final class SharePanel {
    private SharePanel() {
    }

    public static Dialog show(Context context, ShareEntity entity, List<ShareActionType> targets) {
        Dialog dialog = new Dialog(context);
        LinearLayout rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        for (ShareActionType target : targets) {
            ShareActionType.ShareItemInfo info = target.getShareItemInfo();
            // Targets with no item info yet, or marked invisible, are skipped, so an empty or
            // all-hidden list shows an empty dialog.
            if (info == null || !info.visible) {
                continue;
            }
            TextView row = new TextView(context);
            row.setText(info.labelRes);
            row.setCompoundDrawablesRelativeWithIntrinsicBounds(info.iconRes, 0, 0, 0);
            row.setOnClickListener(v -> {
                // The panel is dismissed before the listener runs, and the listener gets the
                // panel's context and entity.
                dialog.dismiss();
                target.getClickListener().onClick(context, entity);
            });
            rows.addView(row);
        }
        dialog.setContentView(rows);
        dialog.show();
        return dialog;
    }
}

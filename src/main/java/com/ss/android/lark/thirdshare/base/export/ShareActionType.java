/*
 * Keeps one shared instance per share target name in a process-wide registry, and
 * getShareActionType returns it, creating it on the first request. Callers then attach the
 * target's icon, label and visibility, together with its click listener, through setShareItemInfo,
 * and SharePanel reads them to build its rows. Because instances are shared, a later
 * setShareItemInfo replaces the info and listener for every holder of that name.
 */
package com.ss.android.lark.thirdshare.base.export;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** One target of the share panel ("inapp", …): its icon and label, and what a tap on it does. */
public class ShareActionType {
    /**
     * Insertion-ordered, and only touched inside the synchronized getter.
     */
    private static final Map<String, ShareActionType> TYPES = new LinkedHashMap<>();

    private final String name;
    private final boolean inApp;
    private ShareItemInfo itemInfo;
    private ShareItemClickListener clickListener;

    private ShareActionType(String name, boolean inApp) {
        this.name = name;
        this.inApp = inApp;
    }

    /** The one action type of this name, made on first use. */
    public static synchronized ShareActionType getShareActionType(String name, boolean inApp) {
        ShareActionType type = TYPES.get(name);
        if (type == null) {
            // The inApp flag of the first request wins: a later call with the same name and
            // another flag gets the existing instance unchanged.
            type = new ShareActionType(name, inApp);
            TYPES.put(name, type);
        }
        return type;
    }

    public void setShareItemInfo(ShareItemInfo itemInfo, ShareItemClickListener clickListener) {
        this.itemInfo = itemInfo;
        this.clickListener = clickListener;
    }

    public String getName() { return name; }
    public boolean isInApp() { return inApp; }
    public ShareItemInfo getShareItemInfo() { return itemInfo; }
    public ShareItemClickListener getClickListener() { return clickListener; }

    public static class ShareItemInfo {
        public final int iconRes;
        public final int labelRes;
        public final boolean visible;

        public ShareItemInfo(int iconRes, int labelRes, boolean visible) {
            this.iconRes = iconRes;
            this.labelRes = labelRes;
            this.visible = visible;
        }
    }

    public abstract static class ShareItemClickListener {
        protected final ShareActionType actionType;

        public ShareItemClickListener(ShareActionType actionType) {
            this.actionType = actionType;
        }

        public abstract void onClick(Context context, ShareEntity shareEntity);
    }
}

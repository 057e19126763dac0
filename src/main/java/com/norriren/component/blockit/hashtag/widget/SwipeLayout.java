package com.norriren.component.blockit.hashtag.widget;

import android.content.Context;
import android.widget.FrameLayout;

/** A row container that the user swipes aside to uncover the actions behind it. */
public class SwipeLayout extends FrameLayout {
    public SwipeLayout(Context context) {
        super(context);
    }
}

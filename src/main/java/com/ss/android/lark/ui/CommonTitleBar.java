package com.ss.android.lark.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The app's title bar at the top of a page. */
public class CommonTitleBar extends LinearLayout {
    public CommonTitleBar(Context context) {
        super(context);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

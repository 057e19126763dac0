package com.ss.android.lark.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ss.android.lark.app.R;

/** The app's title bar at the top of a page, with a back button on its left. */
public class CommonTitleBar extends LinearLayout {
    private final TextView leftButton;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftButton = new TextView(context);
        leftButton.setText(R.string.common_title_bar_back);
        addView(leftButton);
    }

    public void setLeftClickListener(OnClickListener listener) {
        leftButton.setOnClickListener(listener);
    }
}

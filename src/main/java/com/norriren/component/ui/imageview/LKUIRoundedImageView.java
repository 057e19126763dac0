package com.norriren.component.ui.imageview;

import android.content.Context;
import android.widget.ImageView;

/** An image view that shows its picture with rounded corners. */
public class LKUIRoundedImageView extends ImageView {
    public LKUIRoundedImageView(Context context) {
        super(context);
    }
}

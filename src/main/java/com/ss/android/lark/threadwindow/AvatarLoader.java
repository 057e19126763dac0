/*
 * Loads a user's avatar into an ImageView as a bitmap requested at the given pixel size. A
 * placeholder drawable is shown while the load is pending, and the result is reported to the
 * caller's listener.
 */
package com.ss.android.lark.threadwindow;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

import com.ss.android.lark.chat.utils.ImageUtils;
import com.ss.android.lark.image.ImageLoader;
import com.ss.android.lark.image.entity.AvatarImage;

import imageload.ImageLoadListener;

public class AvatarLoader {
    public static void loadAvatar(Context context, int widthPx, int heightPx, String userId, String key, ImageView avatarView, ImageLoadListener requestListener) {

        // 生成头像AvatarImage与requestSize
        AvatarImage imageSetKey = AvatarImage.Builder.obtain(userId, key, widthPx, heightPx).build();
        // The placeholder is built for the same width and height that the request is overridden
        // to, so the placeholder and the loaded image share one size.
        final GradientDrawable drawablePlaceholder =
                ImageUtils.getPlaceholderDrawable(context, widthPx, heightPx, avatarView);
        // 根据imageSet key加载头像并处理回调
        ImageLoader.with(context)
                .asBitmap()
                .load(imageSetKey)
                .placeholder(drawablePlaceholder)
                .override(widthPx, heightPx)
                .listener(requestListener)
                .into(avatarView);
    }
}

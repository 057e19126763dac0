/*
 * Reads a string resource from the application's resources, for code that has no Context of its
 * own.
 */
package com.ss.android.lark.mail.impl.utils;

import com.ss.android.lark.utils.LarkContext;

public final class MailUtils {
    private MailUtils() {
    }

    public static String getString(int resId) {
        return LarkContext.getApplication().getString(resId);
    }
}

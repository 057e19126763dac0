package com.ss.android.vc.common.utils

import android.widget.Toast
import com.ss.android.lark.utils.LarkContext

/** Short toasts from string resources. */
object ToastUtils {
    @JvmStatic
    fun showToast(resId: Int) {
        Toast.makeText(LarkContext.getApplication(), resId, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun show(resId: Int) = showToast(resId)
}

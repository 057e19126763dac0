package com.ss.android.vc.common.utils

import android.widget.Toast
import com.ss.android.lark.utils.LarkContext

/** Short toasts without a Context at hand. */
object ToastUtils {
    @JvmStatic
    fun showToast(text: String?) {
        Toast.makeText(LarkContext.getApplication(), text, Toast.LENGTH_SHORT).show()
    }
}

package com.ss.android.lark.storage

import android.content.Context
import android.content.SharedPreferences
import biz.BizUtils
import com.ss.android.lark.utils.LarkContext
import com.suite.lark.component.protocol.Biz

/** Key-value storage of a business line: one store shared by all users, and one per user. */
object LarkKVStorage {
    @JvmStatic
    fun getGlobalStorage(biz: Biz, multiProcess: Boolean): SharedPreferences =
        LarkContext.getApplication().getSharedPreferences("kv_global_" + BizUtils.getBizName(biz), Context.MODE_PRIVATE)

    @JvmStatic
    fun getUserStorage(context: Context, userId: String, bizName: String, space: String?, suffix: String?): SharedPreferences =
        context.getSharedPreferences("kv_user_${userId}_$bizName", Context.MODE_PRIVATE)
}

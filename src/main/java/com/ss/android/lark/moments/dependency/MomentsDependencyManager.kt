/*
 * Looks up the IMomentsDependency implementation through ApiUtils on every call.
 */
package com.ss.android.lark.moments.dependency

import com.ss.android.lark.utils.ApiUtils

object MomentsDependencyManager {
    fun getDependency(): IMomentsDependency = ApiUtils.getApi(IMomentsDependency::class.java)
}

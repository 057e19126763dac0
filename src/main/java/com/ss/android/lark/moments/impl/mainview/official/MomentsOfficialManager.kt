package com.ss.android.lark.moments.impl.mainview.official

import com.bytedance.lark.sdk.MomentsServer

object MomentsOfficialManager {
    /** Fetches the moments state from the server again; the server pushes it to its subscribers. */
    fun refresh() = MomentsServer.push()
}

package com.ss.android.lark.maintab.export.opennavi

import com.ss.android.lark.maintab.export.TabAppInfo
import com.ss.android.lark.maintab.export.TabAppType

/** A navigation app as the user's navigation service keeps it. */
class OpenNavigationAppInfo(key: String, name: String, bizType: BizType, appType: TabAppType) :
        TabAppInfo(key, name, appType, bizType)

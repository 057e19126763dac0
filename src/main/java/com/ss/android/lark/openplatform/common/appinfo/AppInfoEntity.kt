package com.ss.android.lark.openplatform.common.appinfo

/** An open-platform app's info, as an app-info request answers it. */
class AppInfoEntity

package com.ss.android.lark.maintab.export

/** One app of the main tab bar. */
open class TabAppInfo(val key: String, var name: String, val appType: TabAppType, val bizType: BizType) {
    var logo: String? = null

    enum class BizType { NATIVE, GADGET, WEB }

    enum class CustomNavigationAppLogoType { ICON, URL }
}

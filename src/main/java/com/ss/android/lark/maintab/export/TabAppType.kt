/*
 * The two kinds of tab app, native or custom, on TabAppInfo.
 */
package com.ss.android.lark.maintab.export

enum class TabAppType { APP_TYPE_NATIVE, APP_TYPE_CUSTOM }

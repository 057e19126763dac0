/*
 * A tab's identity: app id and biz type, equal only when both match.
 */
package tabstate

import com.ss.android.lark.maintab.export.TabAppInfo

data class TabIdentify(val appId: String, val bizType: TabAppInfo.BizType)

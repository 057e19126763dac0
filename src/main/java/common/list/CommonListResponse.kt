/*
 * Carries one page of list items with a total count, a more-pages flag and a request id.
 */
package common.list

import com.ss.android.lark.tab.space.list.entity.BaseListViewData

data class CommonListResponse<T : BaseListViewData>(
    val items: List<T>,
    val totalCount: Int,
    val hasMore: Boolean,
    val requestId: String
)

package tabbar

import com.ss.android.lark.maintab.export.TabAppInfo

/** The look of a tab: title, icons, selected colour, whether it shows a badge, and its badge presenter. */
class TabConfig(
        val titleRes: Int,
        val iconRes: Int,
        val selectedIconRes: Int,
        val unselectedIconRes: Int,
        val selectedColorRes: Int,
        val badgeEnabled: Boolean,
        val presenterFactory: PresenterFactory? = null
) {
    interface PresenterFactory {
        fun createPresenter(tabAppInfo: TabAppInfo): BottomBarActions?
    }
}

/*
 * Mirrors the Moments badge state onto a bottom bar tab. attach stores the router, registers a
 * one-shot boot milestone listener and subscribes two observers to MomentsBadgeViewModel. One
 * observer writes numeric counts. The other uses -1 as a marker for a count-less badge. Both go
 * through updateBadge, which hides the badge on 0 and shows it otherwise. onDestroy removes both
 * observers before destroying the view model.
 */
package moments.tab

import android.content.Context
import androidx.lifecycle.Observer
import com.norriren.framework.thread.CoreThreadPool
import com.ss.android.lark.moments.dependency.MomentsDependencyManager
import com.ss.android.lark.moments.impl.mainview.badge.MomentsBadgeViewModel
import com.ss.android.lark.moments.impl.mainview.official.MomentsOfficialManager
import mainboot.BootMileStoneListener
import tabbar.BottomBarActions
import tabbar.BottomBarRouter

class MomentsBadgePresenter : BottomBarActions {

    private var badgeController: BottomBarRouter? = null
    private var badgeCount = 0

    /**
     * Overwrites badgeCount with the emitted value, which also replaces any -1 marker.
     */
    private val countObserver = Observer { count: Int ->
        badgeCount = count
        updateBadge(badgeCount)
    }

    /**
     * A false signal clears only the -1 marker: with badgeCount 5 a false leaves the badge at 5,
     * while with -1 it drops to 0 and the badge hides.
     */
    private val showObserver = Observer { showBadge: Boolean ->
        if (showBadge) {
            // -1 marks a badge requested by the show signal rather than by a count
            badgeCount = -1
            updateBadge(badgeCount)
        } else if (badgeCount == -1) {
            badgeCount = 0
            updateBadge(badgeCount)
        }
    }

    override fun onResume() {
    }

    override fun onPause() {
        super.onPause()
    }

    override fun setBadgeVisible(visible: Boolean) {
        super.setBadgeVisible(visible)
    }

    /**
     * The router must be stored before the observers are registered, because updateBadge uses it
     * through a safe call and does nothing while it is null.
     */
    override fun attach(context: Context, badgeController: BottomBarRouter) {
        this.badgeController = badgeController
        registerMilestoneListener()

        with(MomentsBadgeViewModel) {
            observeBadgeCount(countObserver)
            observeShowBadge(showObserver)
        }
    }

    override fun onDestroy() {
        with(MomentsBadgeViewModel) {
            removeBadgeCountObserver(countObserver)
            removeShowBadgeObserver(showObserver)
            destroy()
        }
    }

    private fun registerMilestoneListener() {
        MomentsDependencyManager.getDependency().mainDependency().registerBootMileStoneListener(MilestoneListener())
    }

    /**
     * Any non-zero value shows the badge, including the -1 marker, which is passed to showBadge as
     * is.
     */
    private fun updateBadge(count: Int) {
        if (count == 0) {
            badgeController?.hideBadge()
        } else {
            badgeController?.showBadge(count)
        }
    }

    /**
     * A stateless singleton that refreshes the official manager and then resets the view model's
     * badge.
     */
    private object ResetBadgeTask : Runnable {
        override fun run() {
            MomentsOfficialManager.refresh()
            MomentsBadgeViewModel.resetBadge()
        }
    }

    /**
     * Unregisters itself on the first tab change, so the reset is posted at most once per
     * registration, onto the serial task handler.
     */
    class MilestoneListener : BootMileStoneListener {
        override fun onTabChanged(tabName: String) {
            MomentsDependencyManager.getDependency().mainDependency().unregisterBootMileStoneListener(this)
            CoreThreadPool.getSerialTaskHandler().post(ResetBadgeTask)
        }

        override fun onFirstFrameDraw() = Unit
        override fun onFirstDataLoaded() = Unit
    }
}

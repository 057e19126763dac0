/*
 * Callbacks for boot milestones: tab changes, first frame drawn, first data loaded.
 */
package mainboot

interface BootMileStoneListener {
    fun onTabChanged(tabName: String)
    fun onFirstFrameDraw()
    fun onFirstDataLoaded()
}

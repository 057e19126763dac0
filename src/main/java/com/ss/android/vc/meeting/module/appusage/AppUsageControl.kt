package com.ss.android.vc.meeting.module.appusage

/** The app's share of the device's usage, as last reported. */
class AppUsageControl {
    var appUsage = 0.0
        private set
    var totalUsage = 0.0
        private set

    fun onAppUsageUpdate(appUsage: Double, totalUsage: Double) {
        this.appUsage = appUsage
        this.totalUsage = totalUsage
    }
}

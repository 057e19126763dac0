/*
 * Holds a countdown status enum that declares no constants.
 */
package com.ss.android.vc.meeting.module.countdown

class CountDownDialogUtils {
    enum class CountdownStatus
}

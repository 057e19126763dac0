/*
 * Declares an otherwise empty helper class holding a two-value Priority enum, LOW and HIGH.
 */
package com.ss.android.vc.meeting.module.orientation

class ScreenOrientationHelper {
    enum class Priority { LOW, HIGH }
}

package com.ss.android.vc.meeting.module.floating

import android.app.Activity
import android.view.View
import android.widget.TextView

/** A tip that floats over the meeting screen: it shows [delay] ms after it is asked for, and hides after a while. */
class FloatingWindowControl(private val tip: TextView) {
    fun show(activity: Activity, delay: Long) {
        if (activity.isFinishing) return
        tip.postDelayed({
            tip.visibility = View.VISIBLE
            tip.postDelayed({ tip.visibility = View.GONE }, SHOW_MILLIS)
        }, delay)
    }

    companion object {
        private const val SHOW_MILLIS = 3000L
    }
}

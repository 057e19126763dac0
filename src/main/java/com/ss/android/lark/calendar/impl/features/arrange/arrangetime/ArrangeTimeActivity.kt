/*
 * start writes the slot's start and end and the attendee ids under BottomBarViewControl's keys.
 * onCreate hands that whole extras bundle to a new ArrangeTimeFragment, which it adds to the
 * content view.
 */
package com.ss.android.lark.calendar.impl.features.arrange.arrangetime

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.ss.android.lark.calendar.impl.utils.ColorResUtils

/** Hosts ArrangeTimeFragment; the intent's extras are its launch parameters. */
class ArrangeTimeActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before the fragment is added, so the value is in place when the fragment starts.
        ColorResUtils.appContext = applicationContext
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores it, and adding it again would stack a second one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .add(android.R.id.content, ArrangeTimeFragment().apply { arguments = intent.extras }).commitNow()
        }
    }

    companion object {
        fun start(context: Context, startTime: Long, endTime: Long, attendeeIds: ArrayList<String>) =
                context.startActivity(Intent(context, ArrangeTimeActivity::class.java)
                        .putExtra(BottomBarViewControl.START, startTime).putExtra(BottomBarViewControl.END, endTime)
                        .putStringArrayListExtra(BottomBarViewControl.ATTENDEES, attendeeIds))
    }
}

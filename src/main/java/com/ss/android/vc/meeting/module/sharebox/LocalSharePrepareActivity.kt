/*
 * Opens a screen that hosts LocalSharePrepareFragment full-window, started through the static
 * start helper.
 */
package com.ss.android.vc.meeting.module.sharebox

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity

/** The screen for sharing this device's screen to a meeting room; it hosts LocalSharePrepareFragment. */
class LocalSharePrepareActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation; after recreation the fragment manager restores the fragment, so
        // adding it again would stack a second one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, LocalSharePrepareFragment()).commitNow()
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, LocalSharePrepareActivity::class.java))
        }
    }
}

package com.ss.android.vc.meeting.module.base

/** A content screen's fragment that takes the back press; true when it took it. */
interface FragmentInterface {
    fun onBackPressed(): Boolean
}

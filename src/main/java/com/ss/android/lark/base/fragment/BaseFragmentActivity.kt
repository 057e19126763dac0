package com.ss.android.lark.base.fragment

import androidx.fragment.app.FragmentActivity

/** Base of the app's activities that host fragments. */
open class BaseFragmentActivity : FragmentActivity()

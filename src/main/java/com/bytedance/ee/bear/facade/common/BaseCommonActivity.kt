package com.bytedance.ee.bear.facade.common

import androidx.fragment.app.FragmentActivity

/** Base of the app's document and web screens. */
abstract class BaseCommonActivity : FragmentActivity()

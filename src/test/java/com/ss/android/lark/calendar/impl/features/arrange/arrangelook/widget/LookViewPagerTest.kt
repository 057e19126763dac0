package com.ss.android.lark.calendar.impl.features.arrange.arrangelook.widget

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LookViewPagerTest {
    @Test
    fun pagerAppliesItsTwentyDpPageMargin() {
        val context = RuntimeEnvironment.getApplication()
        val pager = LookViewPager(context)
        assertEquals((20 * context.resources.displayMetrics.density).toInt(), pager.pageMargin)
    }
}

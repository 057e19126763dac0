// Stand-in for the analytics SDK's meeting event repository; nothing in the build calls it.
package com.ss.android.vc.statistics.event

interface MeetingEventRepo

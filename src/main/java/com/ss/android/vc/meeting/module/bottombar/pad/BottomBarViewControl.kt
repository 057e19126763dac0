package com.ss.android.vc.meeting.module.bottombar.pad

/** The bar's pad view control, which gives the side panels their place in the pad layout. */
typealias BottomBarViewControl = PadProvider

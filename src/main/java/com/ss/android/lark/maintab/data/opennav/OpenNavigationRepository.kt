package com.ss.android.lark.maintab.data.opennav

import tabservice.NavigationAppService

/** The tab service behind the open navigation. */
class OpenNavigationRepository(val service: NavigationAppService)

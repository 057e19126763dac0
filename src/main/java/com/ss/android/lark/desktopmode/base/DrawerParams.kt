package com.ss.android.lark.desktopmode.base

/** How a fragment is shown in a desktop drawer. */
open class DrawerParams

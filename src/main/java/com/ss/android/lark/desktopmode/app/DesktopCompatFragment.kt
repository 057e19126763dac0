package com.ss.android.lark.desktopmode.app

import androidx.fragment.app.Fragment

/** A fragment that can also be shown in a desktop drawer described by P. */
abstract class DesktopCompatFragment<P> : Fragment()

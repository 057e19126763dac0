package com.ss.android.lark.maintab.export

import androidx.fragment.app.Fragment

/** The page that a tab shows in the main screen. */
abstract class BaseTabFragment : Fragment()

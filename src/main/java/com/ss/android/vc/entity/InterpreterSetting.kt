package com.ss.android.vc.entity

/** An interpreter's setting in a meeting: the two languages they interpret between. */
interface InterpreterSetting

package com.ss.android.vc.module.inmeeting.controlpanel.base

/** The controls of the bar's host area. */
enum class ControlType { MIC, CAMERA, SPEAKER }

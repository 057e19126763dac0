package com.ss.android.vc.module.inmeeting.controlpanel.repo

/** The state behind the meeting's control panel. */
class PanelRepo

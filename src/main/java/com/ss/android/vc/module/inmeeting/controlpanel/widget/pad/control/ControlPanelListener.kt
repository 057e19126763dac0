package com.ss.android.vc.module.inmeeting.controlpanel.widget.pad.control

/** Takes the pad control panel's events. */
interface ControlPanelListener

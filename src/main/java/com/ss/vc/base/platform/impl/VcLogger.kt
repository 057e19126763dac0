package com.ss.vc.base.platform.impl

/** The meeting code's log under its other name. */
typealias VcLogger = Logger2

package com.ss.vc.base.platform.impl

/** The meeting code's log under its platform name. */
typealias PlatformLogger = Logger2

package com.ss.vc.entity.callme

/** Marks an Int that holds a call-me audio mode. */
annotation class CallMeAudioMode

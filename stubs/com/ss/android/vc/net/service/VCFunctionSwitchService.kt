// Stand-in for the server's feature-switch settings: holds the switches the app reads, each at
// the value the server hands out by default, and lets them be set.
package com.ss.android.vc.net.service

object VCFunctionSwitchService {
    /** Whether audience-mode members get no audio capture. */
    @JvmStatic
    var noAudioForAudience: Boolean = false

    @JvmStatic
    fun getAudienceNoAudio(): Boolean = noAudioForAudience
}

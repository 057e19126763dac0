package featureconfig

import ij3.FeatureGate

/** The meeting features that the settings service's gates turn on. */
class FeatureConfig {
    /** Whether the meeting screen adapts its layout to the window's size. */
    fun isAdaptiveLayoutEnabled(): Boolean = FeatureGate().isEnable(ADAPTIVE_LAYOUT)

    companion object {
        const val ADAPTIVE_LAYOUT = "byteview.meeting.adaptive_layout"

        @JvmStatic
        val instance = FeatureConfig()
    }
}

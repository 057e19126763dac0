package subtitle

import featuregating.FeatureGating

object SubtitleUtils {
    /** Subtitles can be turned on: the meeting subtitle feature is gated on for the user. */
    @JvmStatic
    fun isSupported(): Boolean = FeatureGating.isEnabled("byteview.vc.subtitle")
}

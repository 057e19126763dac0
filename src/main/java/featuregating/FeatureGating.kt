package featuregating

import com.ss.android.lark.featuregating.FeatureGatingModule

/** The server's feature gates, as the meeting code asks them. */
object FeatureGating {
    @JvmStatic
    fun isEnabled(key: String): Boolean = FeatureGatingModule.getFeatureGatingService().isEnable(key)
}

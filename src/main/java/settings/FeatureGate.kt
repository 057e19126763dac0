package settings

import com.ss.android.lark.featuregating.FeatureGatingModule

/** Whether a feature gate is on, as the feature-gating service says. */
object FeatureGate {
    @JvmStatic
    fun isEnabled(featureName: String): Boolean = FeatureGatingModule.getFeatureGatingService().isEnable(featureName)
}

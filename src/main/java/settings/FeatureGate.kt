package settings

/** The bar's name for the server's feature gates. */
typealias FeatureGate = featuregating.FeatureGating

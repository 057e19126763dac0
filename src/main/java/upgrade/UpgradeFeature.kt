package upgrade

/** A paid feature that a plan upgrade unlocks. */
class UpgradeFeature

package guide

/** Shows the bar's onboarding guides. */
interface GuideHelper

package lifecycle.aware

/** Marks a class that takes part in an Android lifecycle. */
interface LifecycleAware

package lifecycle

/** Something that has a lifecycle of its own. */
interface LifecycleHost

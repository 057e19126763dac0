package mainboot

/** Marks a holder of process-wide state set while the app boots. */
interface BootStateHolder

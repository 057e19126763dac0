package dialogs

/** A surface shown as a dialog over a screen. */
interface DialogView

package dialog

/** A dialog of options that rises from the bottom of the screen. */
interface BottomDialog {
    /** Told about the options picked in the dialog. */
    interface Listener
}

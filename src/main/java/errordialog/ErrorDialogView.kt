package errordialog

/** A view that shows an error with an action. */
interface ErrorDialogView {
    interface ActionListener
}

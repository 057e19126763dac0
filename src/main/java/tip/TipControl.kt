package tip

/** Shows a module's tip on the meeting screen. */
interface TipControl {
    fun showTip()
}

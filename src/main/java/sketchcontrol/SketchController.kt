package sketchcontrol

/** Drawing on the shared content: whether it is open. */
interface SketchController {
    fun isSketchOn(): Boolean
}

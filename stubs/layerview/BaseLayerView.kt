// Stand-in for the player SDK's layer view: a view over the video that is told when playback
// starts or stops, and what its layer hands it.
package layerview

import android.content.Context
import android.widget.FrameLayout

/** What a layer hands its view. */
interface LayerViewDepend

abstract class BaseLayerView<T>(context: Context) : FrameLayout(context) {
    var depend: LayerViewDepend? = null
        private set

    abstract fun getName(): String?

    abstract fun onPlayStateChanged(isPlaying: Boolean)

    fun setDepend(depend: LayerViewDepend) {
        this.depend = depend
    }
}

// Stand-in for the player SDK's layer: attached to a player, it puts its view over the video,
// listens to the events it names and follows the player's layer mode.
package playerlayer

import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout
import com.ss.android.lark.inno.common.player.layer.PlayerLayerMode
import garnovex.GarnoVexController
import layerview.BaseLayerView

abstract class BasePlayerLayer<T, V : BaseLayerView<T>, C : GarnoVexController>(
    private val context: Context,
    private val container: FrameLayout,
    private val controller: C,
) {
    @JvmField
    protected var layerView: V? = null

    @JvmField
    protected var layerMode: PlayerLayerMode? = null

    internal val events = HashSet<Int>()

    fun getContext(): Context = context

    fun getController(): C = controller

    /** The player's current mode. */
    fun getLayerMode(): PlayerLayerMode = controller.getPlayerLayerMode()

    fun applyLayerMode(mode: PlayerLayerMode, animate: Boolean) {
        layerMode = mode
    }

    protected fun setLayerView(view: V) {
        layerView = view
        container.addView(view)
    }

    protected fun listenEvent(code: Int) {
        events += code
    }

    open fun registerEvents() {
        events.clear()
    }

    abstract fun getLayerName(): String

    abstract fun initDepend()

    abstract fun getLayerView(): V

    abstract fun onEvent(code: Int, bundle: Bundle?)
}

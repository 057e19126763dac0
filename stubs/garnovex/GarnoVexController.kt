// Stand-in for the player SDK's controller and engine: it holds the video's data, the playback
// position and state and the layer mode, attaches layers and hands each one the events it listens to.
package garnovex

import android.os.Bundle
import com.ss.android.lark.inno.common.player.layer.PlayerLayerMode
import com.ss.android.lark.mm.module.detail.baseinfo.thumbnail.MmSpriteInfo
import playerevent.PlayerEvents
import playerlayer.BasePlayerLayer

open class GarnoVexController(private val videoData: VideoData) {
    class VideoData(private val orientation: Int, private val spriteInfo: MmSpriteInfo?) {
        fun getOrientation(): Int = orientation

        fun getSpriteInfo(): MmSpriteInfo? = spriteInfo
    }

    class Player {
        private var position = 0

        fun getCurrentPosition(): Int = position

        fun seekTo(position: Int) {
            this.position = position
        }
    }

    private val layers = ArrayList<BasePlayerLayer<*, *, *>>()
    private var player: Player? = null
    private var mode = PlayerLayerMode.NORMAL

    fun getPlayer(): Player? = player

    fun getVideoData(): VideoData = videoData

    fun getPlayerLayerMode(): PlayerLayerMode = mode

    /** Attaches a layer: its view goes over the video, then it gets its dependencies and names its events. */
    fun addLayer(layer: BasePlayerLayer<*, *, *>) {
        layer.getLayerView()
        layer.initDepend()
        layer.registerEvents()
        layers += layer
    }

    fun sendEvent(code: Int, bundle: Bundle? = null) {
        for (layer in layers) {
            if (code in layer.events) layer.onEvent(code, bundle)
        }
    }

    /** The video is opened: a player with its position at the start. */
    fun prepare() {
        player = Player()
    }

    fun play() {
        for (layer in layers) layer.getLayerView().onPlayStateChanged(true)
    }

    fun pause() {
        for (layer in layers) layer.getLayerView().onPlayStateChanged(false)
    }

    fun setPlayerLayerMode(mode: PlayerLayerMode) {
        this.mode = mode
        sendEvent(PlayerEvents.LAYER_MODE_CHANGED)
    }
}

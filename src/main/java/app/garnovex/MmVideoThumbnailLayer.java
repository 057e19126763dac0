/*
 * Player layer that turns controller events into thumbnail updates on its MmThumbnailLayerView.
 * registerEvents subscribes to four thumbnail events and to layer mode changes. onEvent then shows
 * a sprite thumbnail for a position, resets the view, or reapplies the layer mode. The view is
 * created lazily in getLayerView, and every thumbnail branch goes through that getter rather than
 * the field.
 */
package app.garnovex;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.ss.android.lark.inno.common.player.layer.PlayerLayerMode;

import layerview.LayerViewDepend;
import garnovex.GarnoVexController;
import playerevent.PlayerEvents;
import playerlayer.BasePlayerLayer;

public class MmVideoThumbnailLayer extends BasePlayerLayer<Object, MmThumbnailLayerView, GarnoVexController> {

    public MmVideoThumbnailLayer(Context context, FrameLayout frameLayout, GarnoVexController controller) {
        super(context, frameLayout, controller);
    }

    @NonNull
    @Override
    public String getLayerName() {
        return "MmVideoThumbnailLayer";
    }

    @Override
    public void initDepend() {
        // This reads the layerView field directly, so the view must already exist, for example
        // through getLayerView, before this runs.
        layerView.setDepend(new LayerViewDepend() {

        });
    }

    @Override
    public MmThumbnailLayerView getLayerView() {
        if (layerView == null) {
            setLayerView(new MmThumbnailLayerView(getContext()));
        }
        return layerView;
    }

    @Override
    public void onEvent(int code, Bundle bundle) {
        if (code == PlayerEvents.LAYER_MODE_CHANGED) {
            PlayerLayerMode mode = getLayerMode();
            // Reapplying is skipped when the stored layerMode already equals the mode getLayerMode
            // reports.
            if (layerMode == mode) {
                return;
            }
            applyLayerMode(mode, true);
        } else if (code == PlayerEvents.SYNC_THUMBNAIL) {
            // Sync needs a live player for its position; without one the event is ignored. It
            // passes true for the split-image flag, where a seek passes false.
            if (getController().getPlayer() != null) {
                int seekPosition = getController().getPlayer().getCurrentPosition();//同步的时候拿真正的播放时间
                getLayerView().updateThumbnail(getController().getVideoData().getOrientation(), getController().getVideoData().getSpriteInfo(), seekPosition, true, getController().getPlayerLayerMode() == PlayerLayerMode.FULL);
            }
        } else if (code == PlayerEvents.CLEAR_THUMBNAIL) {
            // Clear and end both just reset the thumbnail view.
            getLayerView().refresh();
        } else if (code == PlayerEvents.SEEK_THUMBNAIL) {
            // Bundle.getInt yields 0 when the key is absent, so a seek event without a position
            // shows the thumbnail for position 0. The last argument is true only in FULL layer
            // mode.
            int seekPosition = bundle.getInt("current_seek_position");
            getLayerView().updateThumbnail(getController().getVideoData().getOrientation(), getController().getVideoData().getSpriteInfo(), seekPosition, false, getController().getPlayerLayerMode() == PlayerLayerMode.FULL);
        } else if (code == PlayerEvents.END_THUMBNAIL) {
            getLayerView().refresh();
        }
    }

    @Override
    public void registerEvents() {
        // The base registrations run first, then this layer adds its own five events.
        super.registerEvents();
        listenEvent(PlayerEvents.SYNC_THUMBNAIL);
        listenEvent(PlayerEvents.CLEAR_THUMBNAIL);
        listenEvent(PlayerEvents.SEEK_THUMBNAIL);
        listenEvent(PlayerEvents.END_THUMBNAIL);
        listenEvent(PlayerEvents.LAYER_MODE_CHANGED);
    }
}

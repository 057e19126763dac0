/*
 * Player layer view that holds one MmVideoThumbnailView, created in the constructor and added as a
 * child. updateThumbnail forwards thumbnail requests to it, and refresh resets it.
 */
package app.garnovex;

import android.content.Context;

import com.ss.android.lark.mm.module.detail.baseinfo.thumbnail.MmSpriteInfo;
import com.ss.android.lark.mm.module.newplayer.layer.thumbnail.MmVideoThumbnailView;

import layerview.BaseLayerView;

public class MmThumbnailLayerView extends BaseLayerView<Object> {

    MmVideoThumbnailView thumbnailView;

    public MmThumbnailLayerView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        thumbnailView = new MmVideoThumbnailView(getContext());
        addView(thumbnailView);
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public void onPlayStateChanged(boolean isPlaying) {
        if (isPlaying){
            refresh();
        }
    }

    public void refresh() {
        thumbnailView.reset();
    }

    public void updateThumbnail(int orientation, MmSpriteInfo spriteInfo, int currentSeek, boolean isSplitImage, boolean isFullScreen) {
        thumbnailView.showThumbnail(orientation, spriteInfo,currentSeek,isSplitImage,isFullScreen);
    }
}

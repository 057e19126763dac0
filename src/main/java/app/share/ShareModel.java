/*
 * MVP model contract for sharing: validating share data, sending it to a one-to-one chat, loading
 * the share payload through a callback, and an enabled flag.
 */
package app.share;

import com.norriren.framework.callback.IGetDataCallback;
import com.norriren.framework.mvp.IModel;
import com.ss.android.lark.biz.core.api.CommonShareData;

public interface ShareModel extends IModel {
    void validateShare(CommonShareData commonShareData, IGetDataCallback<Boolean> callback);
    void shareToP2pChat(CommonShareData commonShareData, IGetDataCallback<Boolean> callback);

    void getShareData(IGetDataCallback<CommonShareData> callback);
    boolean isEnabled();

    void setEnabled(boolean enabled);
}

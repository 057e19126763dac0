/*
 * Connects a share model to a view. create() starts the model and asks it for the share data,
 * which is cached and shown. Both share actions send that cached data through the model and pass
 * the boolean result to the view. All three model calls get their callback from callback(), so any
 * failure reaches the view as the error's debug message.
 */
package app.share;

import com.norriren.framework.callback.Entity;
import com.norriren.framework.callback.IGetDataCallback;
import com.ss.android.lark.biz.core.api.CommonShareData;

/** Shows what is shared into the app and sends it to the user's own chat or to a picked chat. */
public class SharePresenter {
    public interface ShareView {
        void showShareData(CommonShareData data);

        void showResult(boolean shared);

        void showError(String message);
    }

    private final ShareModel model;
    private final ShareView view;
    /**
     * Null until getShareData succeeds. Taps on either share action before loading finishes, or
     * after a failed load, do nothing.
     */
    private CommonShareData data;

    public SharePresenter(ShareModel model, ShareView view) {
        this.model = model;
        this.view = view;
    }

    public void create() {
        model.create();
        model.getShareData(callback(loaded -> {
            data = loaded;
            view.showShareData(loaded);
        }));
    }

    public void shareToSelf() {
        if (data != null) {
            model.shareToP2pChat(data, callback(view::showResult));
        }
    }

    public void shareToChat() {
        if (data != null) {
            // Sending to a picked chat goes through validateShare rather than a direct send. Its
            // boolean result is shown the same way as shareToSelf's.
            model.validateShare(data, callback(view::showResult));
        }
    }

    public void destroy() {
        model.destroy();
    }

    private interface Success<T> {
        void on(T value);
    }

    /**
     * Adapts one success lambda to the framework callback and routes every error to
     * view.showError, so callers only write the success path.
     */
    private <T> IGetDataCallback<T> callback(Success<T> success) {
        return new IGetDataCallback<T>() {
            @Override
            public void onSuccess(T value) {
                success.on(value);
            }

            @Override
            public void onError(Entity.ErrorResult errorResult) {
                view.showError(errorResult.getDebugMsg());
            }
        };
    }
}

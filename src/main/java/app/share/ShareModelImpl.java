/*
 * Builds and sends share content that came from the system share sheet. getShareData turns
 * SystemShareData into CommonShareData on an IO thread and caches it for later calls. On the way,
 * file URIs are sorted into image paths, video paths with durations, and raw file URIs.
 * shareToP2pChat finds the one-to-one chat keyed by the current user's ID and launches the share
 * into it. Caller callbacks are wrapped by the base model's callback manager, and results are
 * reported through the wrapper.
 */
package app.share;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;

import com.norriren.framework.callback.Entity.ErrorResult;
import com.norriren.framework.callback.IGetDataCallback;
import com.norriren.framework.callback.UIGetDataCallback;
import com.norriren.framework.mvp.BaseModel;
import com.norriren.framework.utils.CollectionUtils;
import com.norriren.framework.utils.MediaUtils;
import com.norriren.framework.utils.StorageUtils;
import com.norriren.framework.utils.UriUtils;
import com.ss.android.lark.biz.core.api.CommonShareData;
import com.ss.android.lark.chat.entity.chat.Chat;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.permission.StoragePermissionUtils;
import com.ss.android.lark.share.dto.ShareChatDto;
import com.ss.android.lark.share.dto.SystemShareData;
import com.ss.android.lark.utils.UriCopyUtils;
import com.ss.android.lark.utils.rxjava.RxScheduledExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import chatlog.ChatLogger;

import json.JsonUtils;

import sharelaunch.ShareLauncher;

import sharemime.ShareMimeUtils;

import sharemodule.ShareModule;

public class ShareModelImpl extends BaseModel implements ShareModel {
    private final SystemShareData systemShareData;
    private final Context context;
    private final String cachePath;
    private CommonShareData shareData;
    private boolean enabled = true;

    public ShareModelImpl(SystemShareData systemShareData, Context context) {
        this.systemShareData = systemShareData;
        this.context = context;
        this.cachePath = StorageUtils.getCachePath(context);
    }

    @Override
    public void validateShare(CommonShareData commonShareData, IGetDataCallback<Boolean> callback) {
        ShareLauncher.startShare(commonShareData);
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void shareToP2pChat(CommonShareData commonShareData, IGetDataCallback<Boolean> callback) {
        // The chatter ID used for the lookup is the logged-in user's own ID.
        String userId = ShareModule.getDependency().getLoginDependency().getUserId();
        // Both the success and the error path report through this wrapper, never through the raw
        // callback.
        UIGetDataCallback<Boolean> uiGetDataCallback = getCallbackManager().wrapAndAddGetDataCallback(callback);
        ShareModule.getDependency().getChatDependency().getP2pChatCreatedByChatterId(userId, new IGetDataCallback<Chat>() {
            @Override
            public void onSuccess(Chat chat) {
                ShareChatDto shareChatDto = new ShareChatDto();
                shareChatDto.setChatId(chat.getId());
                shareChatDto.setMessagePosition(chat.getLastMessagePosition());
                ShareLauncher.shareToChat(commonShareData, shareChatDto);
                // Success is reported as soon as ShareLauncher.shareToChat returns.
                uiGetDataCallback.onSuccess(true);
            }

            @Override
            public void onError(ErrorResult errorResult) {
                uiGetDataCallback.onError(errorResult);
            }
        });
    }

    @Override
    public void getShareData(IGetDataCallback<CommonShareData> callback) {
        UIGetDataCallback<CommonShareData> uiGetDataCallback = getCallbackManager().wrapAndAddGetDataCallback(callback);
        // A cached payload is returned at once without rebuilding. The cache is filled only in the
        // success consumer, so calls made before the first build finishes each start their own
        // build.
        if (shareData != null) {
            uiGetDataCallback.onSuccess(shareData);
            return;
        }
        RxScheduledExecutor.execInIO(new RxScheduledExecutor.Producer<CommonShareData>() {
            @Override
            public CommonShareData produce() {
                CommonShareData commonShareData = new CommonShareData();
                commonShareData.setContent(systemShareData.getContent());
                commonShareData.setLocalShare(systemShareData.isLocalShare());
                commonShareData.setSource(systemShareData.getSource());
                commonShareData.setTitle(systemShareData.getTitle());
                commonShareData.setShareFileScene(1);
                commonShareData.setSupportAdditionNote(systemShareData.isSupportAdditionNote());
                commonShareData.setMimeType(systemShareData.getMimeType());
                // Without URIs, the image, video and file collections are never set on the
                // payload.
                if (!CollectionUtils.isEmpty(systemShareData.getFileUris())) {
                    fillFilePaths(commonShareData, systemShareData.getFileUris());
                }
                return commonShareData;
            }
        }, new RxScheduledExecutor.Consumer<CommonShareData>() {
            @Override
            public void consume(CommonShareData data) {
                shareData = data;
                uiGetDataCallback.onSuccess(data);
            }
        }, new RxScheduledExecutor.Consumer<Throwable>() {
            @Override
            public void consume(Throwable throwable) {
                // Any throwable from produce, including failures while copying files, reaches the
                // caller wrapped in an ErrorResult.
                uiGetDataCallback.onError(new ErrorResult(new Exception(throwable)));
            }
        });

    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Runs on the IO thread from getShareData, since resolving a URI may copy its content.
     */
    private void fillFilePaths(CommonShareData commonShareData, List<Uri> fileUris) {
        Long start = SystemClock.elapsedRealtime();
        ArrayList<String> imagePaths = new ArrayList<>();
        Map<String, Long> videoPaths = new HashMap<>();
        ArrayList<String> filePaths = new ArrayList<>();
        for (Uri uri : fileUris) {
            boolean isImage = ShareMimeUtils.isImage(context, uri);
            // Video is checked only for non-images, so each URI goes into exactly one of the three
            // groups.
            boolean isVideo = !isImage && ShareMimeUtils.isVideo(context, uri);
            if(isImage || isVideo) {
                ChatLogger.trace("modules/biz/core/share/", "ShareContentModel", "108");
                Log.i("ShareContentModel", "share is image: " + isImage + "or is video: " + isVideo);
                String path = null;
                File file = UriUtils.getFile(context, uri, true);
                // A direct absolute path is used only below API 33, for a readable file, while
                // storage permission is held. Otherwise the content is copied through
                // UriCopyUtils, so for example a readable file on API 33 is still copied.
                if (file != null && file.canRead() && Build.VERSION.SDK_INT < 33 && hasStoragePermission(context)) {
                    ChatLogger.trace("modules/biz/core/share/", "ShareContentModel", "119");
                    Log.i("ShareContentModel", "share by absolute path");
                    path = file.getAbsolutePath();
                } else {
                    // Storage permission is queried again here only to build the log message.
                    String message = "share by convert uri to copy path\nfile is null: " +
                            (file == null) + "\nfile can read:" + (file != null && file.canRead())
                            + "\nandroid version is: " + Build.VERSION.SDK_INT + "has storage permission: " + hasStoragePermission(context);
                    ChatLogger.trace("modules/biz/core/share/", "ShareContentModel", "112");
                    Log.i("ShareContentModel", message);
                    path = UriCopyUtils.copyToPath(context, uri);
                }
                ChatLogger.trace("modules/biz/core/share/", "ShareContentModel", "122");
                Log.i("ShareContentModel", "share path is: " + path);
                // If neither route yields a path, the URI is dropped and only the log above
                // records it.
                if (path != null) {
                    if (isImage) {
                        addToList(imagePaths, path);
                    } else {
                        // Videos are keyed by path, so two URIs that resolve to the same path
                        // leave one entry with the later duration.
                        videoPaths.put(path, MediaUtils.getDuration(context, uri));
                    }
                }
            } else {
                // Non-media URIs are kept as URI strings and not resolved to paths.
                addToList(filePaths, uri.toString());
            }
        }

        // All three collections are set even when some are empty.
        commonShareData.setImages(imagePaths);
        commonShareData.setVideos(videoPaths);
        commonShareData.setFiles(filePaths);
        ChatLogger.trace("modules/biz/core/share/", "ShareContentModel", "138");
        Log.i("ShareContentModel", "share insert file path cost: " + (SystemClock.elapsedRealtime() - start));
    }

    private boolean hasStoragePermission(Context context) {
        return StoragePermissionUtils.hasStoragePermission(context);
    }

    /**
     * The list is passed to JsonUtils.inspect before the add. The result is ArrayList.add's, which
     * is always true.
     */
    public static boolean addToList(ArrayList list, Object item) {
        JsonUtils.inspect(list, null);
        return list.add(item);
    }
}

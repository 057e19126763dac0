/*
 * Callbacks that report the outcome of an app-info request: success with an AppInfoEntity, failure
 * with a code and message, or other states.
 */
package app.openplatform.appinfo;

import com.ss.android.lark.openplatform.common.appinfo.AppInfoEntity;

public interface AppInfoView {
    void requestAppInfoSuccess(AppInfoEntity appInfo);

    void requestAppInfoFail(String code, String message);

    void mismatchHost();

    void offline();

    void showNotSupportView(AppInfoEntity appInfo, int type);
}

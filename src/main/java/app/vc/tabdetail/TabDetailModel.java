/*
 * Defines the data side of the detail screen. Its getters expose the current meeting's identity,
 * topic, password, role and ended state. Its fetch methods report their outcome through callbacks.
 * ResultCallback gives either a result or an ApiError. DetailCallback also passes the raw
 * TabDetailResult and meeting id alongside the parsed info, and adds a separate onComplete signal.
 */
package app.vc.tabdetail;

import com.norriren.framework.mvp.IModel;
import com.ss.android.vc.entity.ParticipantType;
import com.ss.android.vc.entity.tab.VCTabListItem;
import com.ss.android.vc.entity.tab.VcTabDetailInfo;
import com.ss.android.vc.entity.tab.TabDetailResult;

import error.ApiError;

public interface TabDetailModel extends IModel {

    void bindView(TabDetailView view);

    String getMeetingId();

    String getMeetingNo();

    ParticipantType getParticipantType();

    VCTabListItem.PhoneType getPhoneType();

    VCTabListItem.EnterpriseType getEnterpriseType();

    String getTopic();

    String getPassword();

    boolean isHost();

    boolean isMeetingEnded();

    /**
     * This fetch has no callback parameter, so anything it loads has no return path through this
     * signature.
     */
    void fetchDetail();

    void fetchDetailInfo(DetailCallback<VcTabDetailInfo> callback);

    void fetchSignInInfo(ResultCallback<Object> callback);

    void fetchRecordList(ResultCallback<Object> callback);

    void fetchVoteStatistics(ResultCallback<Object> callback);

    interface ResultCallback<T> {
        void onSuccess(T result);

        void onError(ApiError error);
    }

    interface DetailCallback<T> {
        /**
         * The view's showDetailInfo takes these same three arguments, so loaded data can be
         * forwarded to it unchanged.
         */
        void onDetailLoaded(T result, TabDetailResult rawResult, String meetingId);

        void onFailure(ApiError error);

        void onComplete();
    }
}

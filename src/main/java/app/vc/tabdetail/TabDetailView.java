/*
 * Defines the display side of the detail screen, typed by its own ViewDelegate. Display methods
 * come in groups: loading and error states, title and tab index, detail info, join info,
 * recordings, follow list, participants, IM records, history, sign-in and vote statistics. Each
 * group has a show method, and some also have an error or hide counterpart. The view is bound to
 * the model through bindModel and also receives onResume and onStop lifecycle calls.
 */
package app.vc.tabdetail;

import android.content.Context;

import com.norriren.framework.mvp.IView;
import com.ss.android.vc.entity.MeetingStatus;
import com.ss.android.vc.entity.ParticipantType;
import com.ss.android.vc.entity.ParticipantItem;
import com.ss.android.vc.entity.tab.BottomBarViewControl;
import com.ss.android.vc.entity.tab.FollowAbbrInfo;
import com.ss.android.vc.entity.tab.HistoryInfo;
import com.ss.android.vc.entity.tab.IMRecordInfoV2;
import com.ss.android.vc.entity.tab.VCMeetingJoinInfoEntity;
import com.ss.android.vc.entity.tab.VCTabListItem;
import com.ss.android.vc.entity.tab.VCTabRecordInfo;
import com.ss.android.vc.entity.tab.VCTabSignInInfo;
import com.ss.android.vc.entity.tab.VCVoteStaticsInfo;
import com.ss.android.vc.entity.tab.VcTabDetailInfo;
import com.ss.android.vc.entity.tab.RecordListEvent;
import com.ss.android.vc.entity.tab.TabDetailResult;

import java.util.List;

import error.ApiError;

public interface TabDetailView extends IView<TabDetailView.ViewDelegate> {

    void bindModel(TabDetailModel model);

    void showLoadingView();

    void showLoadError(ApiError error);

    void hideLoading();

    void hideDetail();

    void showTabIndex(int index);

    /**
     * The ViewDelegate also declares getMeetingStatus, so meeting status can be read from either
     * side of the pair.
     */
    MeetingStatus getMeetingStatus();

    void showTitle(String topic);

    void showDetailInfo(VcTabDetailInfo detailInfo, TabDetailResult detailResult, String meetingId);

    void showDetailError(ApiError error);

    void showJoinInfo(VCMeetingJoinInfoEntity joinInfo);

    void showRecordList(RecordListEvent event);

    void showRecordInfo(VCTabRecordInfo info);

    void showRecordError(ApiError error);

    void showRecordState(BottomBarViewControl barControl, String fullName);

    void showFollowList(List<FollowAbbrInfo> followList);

    void showParticipants(List<ParticipantItem> participants);

    void showIMRecord(IMRecordInfoV2 info);

    void R(boolean isRetry);

    void showHistoryList(List<HistoryInfo> historyList);

    void showHistoryItem(HistoryInfo info);

    void showSignInInfo(VCTabSignInInfo signInInfo);

    void showSignIn();

    void showSignError(ApiError error);

    void hideSignIn();

    void showVoteStatics(VCVoteStaticsInfo voteStaticsInfo);

    void onResume();

    void onStop();

    /**
     * Defines what the view calls on its delegate. In TabDetailController, the presenter is
     * installed as this delegate. It repeats the model's meeting getters and adds setTitle,
     * meeting status, refresh, and user actions such as retry, join, leave, sign-in and opening a
     * recording URL.
     */
    interface ViewDelegate extends IViewDelegate {

        void setTitle(String title);

        String getMeetingId();

        String getMeetingNo();

        ParticipantType getParticipantType();

        VCTabListItem.PhoneType getPhoneType();

        VCTabListItem.EnterpriseType getEnterpriseType();

        String getPassword();

        String getTopic();

        boolean isHost();

        boolean isMeetingEnded();

        MeetingStatus getMeetingStatus();

        void refresh();

        void onRetry();

        void openRecordPage(Context context, String url);

        void onJoinClicked();

        void onLeave();

        void onSignInClicked();
    }
}

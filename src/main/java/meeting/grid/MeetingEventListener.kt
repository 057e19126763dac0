package meeting.grid

import com.ss.android.vc.entity.Participant

/**
 * 会议交互回调接口 <br>
 */
interface MeetingEventListener {

    /**
     * 通知 UI 执行刷新 <br>
     */
    fun onRefreshRequested()

    /**
     * 处理参与者的操作 <br>
     *
     * @param participant 参与者数据实体
     * @param onRefresh   操作处理完成后的回调
     */
    fun handleParticipantAction(participant: Participant, onRefresh: Function0<Unit>)

    /**
     * 权限校验与请求反馈 <br>
     *
     * @param isConfirmed 是否已勾选
     * @param onResult    权限结果反馈回调
     */
    fun requestPermission(
        isConfirmed: Boolean,
        onResult: Function1<Boolean, Unit>
    ) {
    }

    /**
     * 通知分享状态发生变更 <br>
     */
    fun onSharingStateChanged(isSharing: Boolean) {
    }
}

/*
 * Declares what other modules can call for Mm: checking and building Mm URLs, opening Mm pages
 * from a URL, a token, a list or a set of object tokens, getting a launch task, attaching and
 * detaching a MeetingHost, and querying or controlling recording and podcasting state.
 */
package app.minutes.api;

import android.content.Context;

import com.norriren.framework.launch.task.AbstractLaunchTask;
import com.ss.android.lark.minutes.api.data.StopRecordingReason;

import java.util.ArrayList;

import meetinghost.MeetingHost;

public interface MinutesService {

    /**
     * 判断链接是否为妙记链接
     *
     * @param url 链接
     */
    boolean isMmUrl(String url);

    /**
     * 打开妙记
     */
    void openMm(Context context, String mmUrl, int openType);

    /**
     * 使用token打开妙记
     */
    void openMmWithToken(Context context, String token, int openType);

    /**
     * 打开妙记列表
     */
    void openMmList(Context context, int openType);

    /**
     * The tokens must be passed as an ArrayList, not any List, so callers holding another List
     * type have to copy it into an ArrayList first.
     */
    void openMmWithItems(Context context, int openType, ArrayList<String> objectTokens);

    /**
     * 获取Minutes对外服务的初始化任务
     */
    AbstractLaunchTask getLaunchTask();

    void attachMeetingHost(MeetingHost hostAgent);

    void detachMeetingHost(MeetingHost hostAgent);

    /**
     * 关闭录制能力
     */
    void disableRecording();

    void stopRecording(StopRecordingReason reason);

    boolean isPodcasting();

    boolean isRecordingOrUploading();

    /**
     * 暂停录制
     */
    void pauseRecording();

    boolean isMmExtensionUploading();

    void resumeRealtimeRecording();

    /**
     * 停止播客
     */
    void stopPodcasting();

    /**
     * Takes the same kind of token that openMmWithToken accepts and returns the URL as a String.
     */
    String createMmUrlWithToken(String token);

    boolean isRecording();


}

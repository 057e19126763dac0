/*
 * Declares what a meeting screen exposes to its collaborators: readiness, orientation, fullscreen
 * and audio-only state, the hosting activity, fragment, fragment manager and root view, and
 * presenter lookup by class. It also declares controls for immersion, orientation locking and
 * priority, listener registration and release.
 */
package meeting.viewcontrol;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ss.android.vc.framework.ui.immersed.ImmersedStatus;
import com.ss.android.vc.meeting.module.VCRootViewControl;
import com.ss.android.vc.meeting.module.orientation.ScreenOrientationHelper;
import com.ss.android.vc.meeting.module.viewmode.base.ViewMode;

import javax.annotation.Nullable;

public interface ViewControl {

    boolean isViewReady();

    boolean isLandscapeMode();

    boolean isMeetingActive();

    boolean isFullscreen();

    boolean isAudioOnly();

    boolean isPrimaryView();

    boolean supportsViewMode(ViewMode viewMode);

    FragmentManager getFragmentManager();

    /**
     * May return null, so callers must check before use.
     */
    @Nullable
    VCRootViewControl getRootViewControl();

    Fragment getFragment();

    Activity getActivity();

    Context getContext();

    ViewGroup getRootView();

    <T extends com.ss.android.vc.meeting.module.mvptemp.Presenter> T getPresenterOf(Class<T> clazz);

    boolean isPortraitLocked();

    void setImmersed(ImmersedStatus status);

    void setOrientationLocked(boolean lock, ScreenOrientationHelper.Priority priority);

    void setOrientationFixed(boolean lock, ScreenOrientationHelper.Priority priority);

    void requestOrientationPriority(ScreenOrientationHelper.Priority priority);

    void addListener(viewlistener.ViewControlListener listener);

    void release();
}

/*
 * Static forwarders that take a ViewControl as their first argument and call the matching method
 * on it, passing arguments and results through unchanged. getPresenter instead resolves through
 * PresenterProvider using the control's activity. None checks for null, so a null control throws
 * NullPointerException on the first call.
 */
package meeting.viewcontrol;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ss.android.vc.framework.ui.immersed.ImmersedStatus;
import com.ss.android.vc.meeting.module.orientation.ScreenOrientationHelper;
import com.ss.android.vc.meeting.module.viewmode.base.ViewMode;

import presenter.PresenterProvider;

public final class ViewControlHelper {

    public static FragmentManager findFragmentManager(ViewControl self) {
        return self.getFragmentManager();
    }

    public static boolean isViewModeSupported(ViewControl self, ViewMode viewMode) {
        return self.supportsViewMode(viewMode);
    }

    public static void requestOrientation(ViewControl self, ScreenOrientationHelper.Priority priority) {
        self.requestOrientationPriority(priority);
    }

    public static com.ss.android.vc.meeting.module.mvptemp.Presenter getPresenter(ViewControl self, Class clazz) {
        // Looks the presenter up by the control's activity and class rather than through
        // getPresenterOf; the raw Class accepts any type.
        return PresenterProvider.find(self.getActivity(), clazz);
    }

    public static boolean isReady(ViewControl self) {
        return self.isViewReady();
    }

    public static boolean isLandscape(ViewControl self) {
        return self.isLandscapeMode();
    }

    /**
     * Immersive here means the control reports fullscreen.
     */
    public static boolean isImmersive(ViewControl self) {
        return self.isFullscreen();
    }

    public static ViewGroup getRootView(ViewControl self) {
        return self.getRootView();
    }

    public static Fragment getCurrentFragment(ViewControl self) {
        return self.getFragment();
    }

    public static void setImmersedStatus(ViewControl self, ImmersedStatus immersedStatus) {
        self.setImmersed(immersedStatus);
    }

    /**
     * Maps to setOrientationLocked with the same lock flag and priority.
     */
    public static void setOrientationLock(ViewControl self, boolean lock, ScreenOrientationHelper.Priority priority) {
        self.setOrientationLocked(lock, priority);
    }

    /**
     * Despite its name this maps to setOrientationFixed, not to requestOrientationPriority, which
     * requestOrientation uses.
     */
    public static void setOrientationPriority(ViewControl self, boolean lock, ScreenOrientationHelper.Priority priority) {
        self.setOrientationFixed(lock, priority);
    }

    public static void addListener(ViewControl self, viewlistener.ViewControlListener listener) {
        self.addListener(listener);
    }

    public static void release(ViewControl self) {
        self.release();
    }
}

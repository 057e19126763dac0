package meeting.viewcontrol;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ss.android.vc.framework.ui.immersed.ImmersedStatus;
import com.ss.android.vc.meeting.module.orientation.ScreenOrientationHelper;
import com.ss.android.vc.meeting.module.viewmode.base.ViewMode;

import presenter.PresenterProvider;

/**
 * Static counterparts of ViewControl operations. Each takes the control it acts on as its first
 * argument.
 */
public final class ViewControlHelper {

    public static FragmentManager findFragmentManager(ViewControl self) {
        return null;
    }

    public static boolean isViewModeSupported(ViewControl self, ViewMode viewMode) {
        return false;
    }

    public static void requestOrientation(ViewControl self, ScreenOrientationHelper.Priority priority) {

    }

    /**
     * Looks the presenter up through PresenterProvider using the control's activity and the class.
     * The result depends on those two values, not on the control object itself.
     */
    public static com.ss.android.vc.meeting.module.mvptemp.Presenter getPresenter(ViewControl self, Class clazz) {
        return PresenterProvider.find(self.getActivity(), clazz);
    }

    public static boolean isReady(ViewControl self) {
        return false;
    }

    public static boolean isLandscape(ViewControl self) {
        return false;
    }

    public static boolean isImmersive(ViewControl self) {
        return false;
    }

    public static ViewGroup getRootView(ViewControl self) {
        return null;
    }

    public static Fragment getCurrentFragment(ViewControl self) {
        return null;
    }

    public static void setImmersedStatus(ViewControl self, ImmersedStatus immersedStatus) {

    }

    public static void setOrientationLock(ViewControl self, boolean lock, ScreenOrientationHelper.Priority priority) {

    }

    public static void setOrientationPriority(ViewControl self, boolean lock, ScreenOrientationHelper.Priority priority) {

    }

    public static void addListener(ViewControl self, viewlistener.ViewControlListener listener) {

    }

    public static void release(ViewControl self) {

    }
}

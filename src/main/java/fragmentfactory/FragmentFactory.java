package fragmentfactory;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.norriren.framework.callback.IGetDataCallback;
import com.ss.android.lark.base.frame.FrameFragment;

/**
 * Tells a host how to put up one fragment: its arguments from the intent, the fragment itself,
 * and the animations and transition of the transaction.
 */
public interface FragmentFactory {
    int getEnterAnimation();

    int getExitAnimation();

    int getTransition();

    void parseArguments(Activity activity, Intent intent, IGetDataCallback<Bundle> callback);

    String getFragmentName();

    FrameFragment createFragment(Bundle bundle, FragmentParams params);
}

/*
 * Builds the MainContainerFragment for the fragment framework. The factory uses the launching
 * intent's extras as the fragment's arguments, slide-from-right enter and exit animations, and the
 * fragment-open transition.
 */
package app.main.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.norriren.framework.callback.IGetDataCallback;
import com.ss.android.lark.base.frame.FrameFragment;
import com.ss.android.lark.dajybz611.R;
import com.ss.android.lark.main.app.fragment.phone.MainContainerFragment;

import fragmentfactory.FragmentFactory;
import fragmentfactory.FragmentParams;

public class MainFragmentFactory implements FragmentFactory {
    @Override
    public int getExitAnimation() {
        return R.anim.slide_right_out;
    }

    @Override
    public int getTransition() {
        // FragmentTransaction.TRANSIT_FRAGMENT_OPEN
        return 4097;
    }

    @Override
    public void parseArguments(Activity activity, Intent intent, IGetDataCallback<Bundle> iGetDataCallback) {
        // The extras are returned synchronously through the callback; Intent.getExtras() yields
        // null when the intent carries none.
        iGetDataCallback.onSuccess(intent.getExtras());
    }

    @Override
    public int getEnterAnimation() {
        return R.anim.slide_right_in;
    }

    @Override
    public String getFragmentName() {
        // This is the same class that createFragment instantiates.
        return MainContainerFragment.class.getName();
    }

    @Override
    public FrameFragment createFragment(Bundle bundle, FragmentParams params) {
        MainContainerFragment mainFragment = new MainContainerFragment();
        mainFragment.setArguments(bundle);
        return mainFragment;
    }
}

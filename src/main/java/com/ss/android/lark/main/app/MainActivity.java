/*
 * Registers the search module once in ApiUtils before anything else, so even a recreated activity
 * finds it. Only on a fresh start does it hand the launch intent to MainFragmentFactory. The
 * factory's result then either puts the built fragment into main_container, with the factory's
 * animations and tag, or closes the activity.
 */
package com.ss.android.lark.main.app;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.norriren.framework.callback.Entity;
import com.norriren.framework.callback.IGetDataCallback;
import com.ss.android.lark.app.R;
import com.ss.android.lark.searchcommon.assembly.SearchCommonModuleDependencyInitor;
import com.ss.android.lark.utils.ApiUtils;

import app.main.presenter.MainFragmentFactory;
import fragmentfactory.FragmentParams;

/**
 * The app's start: starts the search module (with its AI assistant) once for the app and puts up the main container
 * fragment that MainFragmentFactory builds from the launch intent.
 */
public class MainActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        // init runs only while no instance is registered, so later onCreate calls, such as after a
        // configuration change, reuse the registered one.
        if (ApiUtils.getApi(SearchCommonModuleDependencyInitor.class) == null) {
            SearchCommonModuleDependencyInitor search = new SearchCommonModuleDependencyInitor();
            search.init();
            ApiUtils.register(SearchCommonModuleDependencyInitor.class, search);
        }
        // On recreation the fragment manager brings back the container fragment from saved state,
        // so the factory is not asked again.
        if (savedInstanceState != null) {
            return;
        }
        MainFragmentFactory factory = new MainFragmentFactory();
        factory.parseArguments(this, getIntent(), new IGetDataCallback<Bundle>() {
            @Override
            public void onSuccess(Bundle bundle) {
                // commitNow applies the replace before onSuccess returns, and the factory's
                // fragment name becomes the tag it can be found by.
                getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(factory.getEnterAnimation(), factory.getExitAnimation())
                        .setTransition(factory.getTransition())
                        .replace(R.id.main_container, factory.createFragment(bundle, new FragmentParams()),
                                factory.getFragmentName())
                        .commitNow();
            }

            @Override
            public void onError(Entity.ErrorResult errorResult) {
                // An intent the factory cannot parse ends the activity instead of leaving an empty
                // container.
                finish();
            }
        });
    }
}

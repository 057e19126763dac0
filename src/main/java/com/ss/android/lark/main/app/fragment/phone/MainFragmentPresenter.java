/*
 * Phone main-screen presenter filling the base presenter's hooks: data loading goes to the model,
 * state restore passes straight back to the view, the launch bundle is the fragment's arguments,
 * and lean mode is read from LeanModeManager.
 */
package com.ss.android.lark.main.app.fragment.phone;

import android.os.Bundle;

import com.ss.android.lark.passportc.api.PassportApi;

import app.main.presenter.BaseMainFragmentPresenter;
import app.main.presenter.MainModel;
import app.main.presenter.MainView;
import mainmodule.LeanModeManager;

public class MainFragmentPresenter extends BaseMainFragmentPresenter {
    public MainFragmentPresenter(MainModel model, MainView view, PassportApi passport) {
        super(model, view, passport);
    }

    @Override
    public void initData() {
        getModel().loadData();
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        getView().restoreState(savedInstanceState);
    }

    @Override
    public Bundle getLaunchBundle() {
        // getArguments returns null for a fragment that was given no arguments.
        return getView().getFragment().getArguments();
    }

    @Override
    public boolean isLeanMode() {
        return LeanModeManager.getDependency().getLeanModeDependency().isLeanMode();
    }
}

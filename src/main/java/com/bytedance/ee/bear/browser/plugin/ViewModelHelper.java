package com.bytedance.ee.bear.browser.plugin;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Gives a fragment the view model that its activity shares with the page that opened it. */
public final class ViewModelHelper {
    private ViewModelHelper() {
    }

    public static <T extends ViewModel> T obtain(Fragment fragment, Class<T> clazz) {
        return new ViewModelProvider(fragment.requireActivity()).get(clazz);
    }
}

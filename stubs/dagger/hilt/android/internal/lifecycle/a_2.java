// Stand-in for Hilt's internal view-model factory helper (an obfuscated name): the default factory
// of the activity (b) or fragment (d) is kept, as no Hilt view models are generated.
package dagger.hilt.android.internal.lifecycle;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public final class a_2 {
    private a_2() {
    }

    public static ViewModelProvider.Factory b(Activity activity, ViewModelProvider.Factory factory, Object component) {
        return factory;
    }

    public static ViewModelProvider.Factory d(Fragment fragment, ViewModelProvider.Factory factory, Object component) {
        return factory;
    }
}

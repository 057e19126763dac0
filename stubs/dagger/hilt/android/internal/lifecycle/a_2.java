// Stand-in for an obfuscated name of Hilt's default view-model factories: b() for an Activity,
// d() for a Fragment. No Hilt view models are bound in this app, so the given factory is kept.
package dagger.hilt.android.internal.lifecycle;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public final class a_2 {
    private a_2() {
    }

    public static ViewModelProvider.Factory b(ComponentActivity activity, ViewModelProvider.Factory delegate, Object component) {
        return delegate;
    }

    public static ViewModelProvider.Factory d(Fragment fragment, ViewModelProvider.Factory delegate, Object component) {
        return delegate;
    }
}

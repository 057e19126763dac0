// Stand-in for Hilt's internal fragment context wrapper (an obfuscated name): b wraps a fragment's
// context, c gives the context for its layout inflater, d finds the activity under a context.
package dagger.hilt.android.internal.managers;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

public final class f_2 {
    private f_2() {
    }

    public static ContextWrapper b(Context base, Fragment fragment) {
        return new ContextWrapper(base);
    }

    public static Context c(LayoutInflater inflater, Fragment fragment) {
        return new ContextWrapper(inflater.getContext());
    }

    public static Activity d(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}

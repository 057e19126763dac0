package binding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** Looks up a view of a bound layout, as ViewBindings does. */
public final class BindingViews {
    private BindingViews() {
    }

    public static View findChild(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}

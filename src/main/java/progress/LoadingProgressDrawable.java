/*
 * A CircularProgressDrawable subclass that adds no behaviour and only passes its context to the
 * parent.
 */
package progress;

import android.content.Context;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

/** The design system's spinning loading indicator. */
public class LoadingProgressDrawable extends CircularProgressDrawable {
    public LoadingProgressDrawable(Context context) {
        super(context);
    }
}

/*
 * One-method callback that hands over a View through setView.
 */
package app.openplatform.appinfo;

import android.view.View;

public interface ViewAttachListener {
    void setView(View view);
}

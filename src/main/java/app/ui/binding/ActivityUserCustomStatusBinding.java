/*
 * Binds the custom-status activity layout, a FrameLayout root holding a FragmentContainerView, to
 * typed fields. inflate inflates the layout through inflateTimed, may add it to a parent, and then
 * hands it to bind. bind finds the child and builds the instance, and a missing child ends in an
 * exception that names its resource ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ss.android.lark.dajybz611.R;

import inflatemonitor.LayoutInflateMonitor;

public final class ActivityUserCustomStatusBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FragmentContainerView navHost;

  private ActivityUserCustomStatusBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull FragmentContainerView navHost) {
    this.rootView = rootView;
    this.container = container;
    this.navHost = navHost;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserCustomStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned View is the layout's own root
    // rather than the parent, which bind needs for its cast. The parent only supplies layout
    // params here, and attachToParent true needs a non-null parent.
    View root = inflateTimed(inflater, R.layout.activity_user_custom_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

    // Inflates the layout and reports how long the inflation took.
    public static View inflateTimed(LayoutInflater inflater,int resource,ViewGroup root,boolean attachToRoot) {

        // The time is read before inflate runs, so the monitor gets the start of the work together
        // with the resource ID, the resulting view and the inflater.
        long time = System.currentTimeMillis();
        View v = inflater.inflate(resource, root, attachToRoot);
        LayoutInflateMonitor.onInflated(time,resource,v,inflater);
        return v;}

  @NonNull
  public static ActivityUserCustomStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // container is the root itself, not a child found by lookup, so container and rootView point
      // to the same FrameLayout. A root of any other type fails this cast with ClassCastException.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.custom_status_nav_host;
      FragmentContainerView navHost = ViewBindings.findChildViewById(rootView, id);
      if (navHost == null) {
        break missingId;
      }

      return new ActivityUserCustomStatusBinding((FrameLayout) rootView, container, navHost);
    }
    // Reached only through the break, with id still holding the ID that was not found.
    // getResourceName turns that ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

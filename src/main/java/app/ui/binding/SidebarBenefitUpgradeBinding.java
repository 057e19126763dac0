/*
 * Binds the sidebar benefit-upgrade layout, a LinearLayout root, to its single AppCompatImageView.
 * Both inflate overloads reach the three-argument form, which inflates through inflateTimed, may
 * attach the view to a parent, and calls bind. bind requires the ivDot child and otherwise throws
 * an exception that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ss.android.lark.dajybz611.R;

import inflatemonitor.LayoutInflateMonitor;

public final class SidebarBenefitUpgradeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView dotImage;

  private SidebarBenefitUpgradeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView dotImage) {
    this.rootView = rootView;
    this.dotImage = dotImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SidebarBenefitUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so no parent-derived layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SidebarBenefitUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that bind receives the layout root and not the parent.
    // When attachToParent is true, the parent must be non-null for addView.
    View root = inflateTimed(inflater, R.layout.sidebar_benefit_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

    // Inflates the layout and reports how long the inflation took.
    public static View inflateTimed(LayoutInflater inflater,int resource,ViewGroup root,boolean attachToRoot) {

        // The start time is captured before inflate and passed to the monitor with the inflated
        // view.
        long time = System.currentTimeMillis();
        View v = inflater.inflate(resource, root, attachToRoot);
        LayoutInflateMonitor.onInflated(time,resource,v,inflater);
        return v;}

  @NonNull
  public static SidebarBenefitUpgradeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ivDot is the only required child, so this lookup alone decides between returning a binding
      // and throwing.
      id = R.id.ivDot;
      AppCompatImageView dotImage = ViewBindings.findChildViewById(rootView, id);
      if (dotImage == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after ivDot is found, so a wrong root type throws
      // ClassCastException.
      return new SidebarBenefitUpgradeBinding((LinearLayout) rootView, dotImage);
    }
    // Reached only when ivDot is absent, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

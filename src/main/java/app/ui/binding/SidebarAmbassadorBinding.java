/*
 * Binds the sidebar ambassador layout, a ConstraintLayout root, to two ImageViews and a TextView.
 * Both inflate overloads lead to the three-argument one, which inflates through inflateTimed, may
 * add the view to a parent, and calls bind. bind looks up the three children in order and throws
 * an exception that names the first ID it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ss.android.lark.dajybz611.R;

import inflatemonitor.LayoutInflateMonitor;

public final class SidebarAmbassadorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView inviteBadge;

  @NonNull
  public final ImageView inviteIconBg;

  @NonNull
  public final TextView inviteText;

  private SidebarAmbassadorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView inviteBadge, @NonNull ImageView inviteIconBg, @NonNull TextView inviteText) {
    this.rootView = rootView;
    this.inviteBadge = inviteBadge;
    this.inviteIconBg = inviteIconBg;
    this.inviteText = inviteText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attachment. With a null parent, the layout params declared on the root
   * in XML are not turned into LayoutParams.
   */
  @NonNull
  public static SidebarAmbassadorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SidebarAmbassadorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, because inflating with true would
    // return the parent instead of the layout root that bind casts. Calling addView afterwards
    // gives the same attachment, but it needs a non-null parent.
    View root = inflateTimed(inflater, R.layout.sidebar_ambassador, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

    // Inflates the layout and reports how long the inflation took.
    public static View inflateTimed(LayoutInflater inflater,int resource,ViewGroup root,boolean attachToRoot) {

        // Reads the clock before inflating, so the monitor gets the start time, the resource ID,
        // the new view and the inflater.
        long time = System.currentTimeMillis();
        View v = inflater.inflate(resource, root, attachToRoot);
        LayoutInflateMonitor.onInflated(time,resource,v,inflater);
        return v;}

  @NonNull
  public static SidebarAmbassadorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order invite_badge, invite_icon_bg, invite_text. For example, a layout
      // missing both of the last two reports invite_icon_bg, because the break happens before
      // invite_text is looked up.
      id = R.id.invite_badge;
      ImageView inviteBadge = ViewBindings.findChildViewById(rootView, id);
      if (inviteBadge == null) {
        break missingId;
      }

      id = R.id.invite_icon_bg;
      ImageView inviteIconBg = ViewBindings.findChildViewById(rootView, id);
      if (inviteIconBg == null) {
        break missingId;
      }

      id = R.id.invite_text;
      TextView inviteText = ViewBindings.findChildViewById(rootView, id);
      if (inviteText == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after the lookups, so a wrong root type surfaces as
      // ClassCastException only when all three children exist.
      return new SidebarAmbassadorBinding((ConstraintLayout) rootView, inviteBadge, inviteIconBg,
          inviteText);
    }
    // id here is the ID of whichever lookup broke out of the block, and getResourceName renders it
    // as package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

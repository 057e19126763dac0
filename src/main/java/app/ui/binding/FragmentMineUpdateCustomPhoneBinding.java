/*
 * Binds the phone-update fragment layout, a LinearLayout root, to nine typed child views: two
 * SCEditText inputs, two clear buttons, three LinearLayout containers, a CommonTitleBar and a
 * country-code TextView. inflate inflates through inflateTimed, may attach the result to a parent,
 * and then calls bind. bind looks up each child in a fixed order and throws on the first one it
 * cannot find. The constructor is private, so instances come only from bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ss.android.lark.dajybz611.R;
import com.ss.android.lark.ui.CommonTitleBar;
import com.suite.lark.emm.design.edittext.SCEditText;

import inflatemonitor.LayoutInflateMonitor;

public final class FragmentMineUpdateCustomPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SCEditText extNumberInput;

  @NonNull
  public final SCEditText phoneNumberInput;

  @NonNull
  public final AppCompatImageView clearExtButton;

  @NonNull
  public final AppCompatImageView clearPhoneButton;

  @NonNull
  public final LinearLayout countrySelectLayout;

  @NonNull
  public final LinearLayout extNumberLayout;

  @NonNull
  public final LinearLayout phoneInputLayout;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final TextView countryCodeText;

  private FragmentMineUpdateCustomPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull SCEditText extNumberInput, @NonNull SCEditText phoneNumberInput,
      @NonNull AppCompatImageView clearExtButton, @NonNull AppCompatImageView clearPhoneButton,
      @NonNull LinearLayout countrySelectLayout, @NonNull LinearLayout extNumberLayout,
      @NonNull LinearLayout phoneInputLayout, @NonNull CommonTitleBar titleBar,
      @NonNull TextView countryCodeText) {
    this.rootView = rootView;
    this.extNumberInput = extNumberInput;
    this.phoneNumberInput = phoneNumberInput;
    this.clearExtButton = clearExtButton;
    this.clearPhoneButton = clearPhoneButton;
    this.countrySelectLayout = countrySelectLayout;
    this.extNumberLayout = extNumberLayout;
    this.phoneInputLayout = phoneInputLayout;
    this.titleBar = titleBar;
    this.countryCodeText = countryCodeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineUpdateCustomPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root, not the parent. Attachment is
    // done by hand below, and it needs a non-null parent when attachToParent is true.
    View root = inflateTimed(inflater, R.layout.fragment_mine_update_custom_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

    // Inflates the layout and reports how long the inflation took.
    public static View inflateTimed(LayoutInflater inflater,int resource,ViewGroup root,boolean attachToRoot) {

        // The timestamp is taken before inflating, so LayoutInflateMonitor receives the start time
        // along with the inflated view. The view itself is returned unchanged.
        long time = System.currentTimeMillis();
        View v = inflater.inflate(resource, root, attachToRoot);
        LayoutInflateMonitor.onInflated(time,resource,v,inflater);
        return v;}

  @NonNull
  public static FragmentMineUpdateCustomPhoneBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block, so after any break it still holds the ID whose
    // lookup returned null.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null. For example, if etExtNumber is
      // found but etPhoneNumber is not, the break leaves id equal to R.id.etPhoneNumber and the
      // seven later IDs are never checked.
      id = R.id.etExtNumber;
      SCEditText extNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (extNumberInput == null) {
        break missingId;
      }

      id = R.id.etPhoneNumber;
      SCEditText phoneNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberInput == null) {
        break missingId;
      }

      id = R.id.ivClearExt;
      AppCompatImageView clearExtButton = ViewBindings.findChildViewById(rootView, id);
      if (clearExtButton == null) {
        break missingId;
      }

      id = R.id.ivClearPhone;
      AppCompatImageView clearPhoneButton = ViewBindings.findChildViewById(rootView, id);
      if (clearPhoneButton == null) {
        break missingId;
      }

      id = R.id.llCountrySelect;
      LinearLayout countrySelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (countrySelectLayout == null) {
        break missingId;
      }

      id = R.id.llExtNumberInput;
      LinearLayout extNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (extNumberLayout == null) {
        break missingId;
      }

      id = R.id.llPhoneInput;
      LinearLayout phoneInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneInputLayout == null) {
        break missingId;
      }

      // findChildViewById is generic, so if a view with this ID has a different class, this
      // assignment throws ClassCastException instead of taking the missing-ID path. The same holds
      // for every lookup here.
      id = R.id.titleBar;
      CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvCountryCode;
      TextView countryCodeText = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child has been found. A root of another
      // type therefore throws ClassCastException, not the missing-view exception.
      return new FragmentMineUpdateCustomPhoneBinding((LinearLayout) rootView, extNumberInput,
          phoneNumberInput, clearExtButton, clearPhoneButton, countrySelectLayout, extNumberLayout,
          phoneInputLayout, titleBar, countryCodeText);
    }
    // Reachable only through a break. The message names the first missing ID in package:type/entry
    // form, and the exception type is NullPointerException, not a resource exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

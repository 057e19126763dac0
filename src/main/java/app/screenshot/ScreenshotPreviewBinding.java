/*
 * Typed view binding for the screenshot preview layout, holding the root ConstraintLayout and
 * three required child views. inflate builds the views through inflateView, which times inflation
 * for a tracer. It can attach the root to a parent, then passes the root to bind. bind looks up
 * each child by ID and builds the binding only when all three are found; otherwise it throws,
 * naming the first missing ID.
 */
package app.screenshot;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ss.android.lark.dajybz611.R;

import binding.BindingRoot;
import binding.BindingViews;

import inflatetrace.InflateTracer;

public final class ScreenshotPreviewBinding implements BindingRoot {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView coverView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final ConstraintLayout previewContainer;

  private ScreenshotPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView coverView, @NonNull AppCompatImageView imageView,
      @NonNull ConstraintLayout previewContainer) {
    this.rootView = rootView;
    this.coverView = coverView;
    this.imageView = imageView;
    this.previewContainer = previewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenshotPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenshotPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attachToRoot false and then attaches by hand, so bind receives the
    // inflated root itself and not the parent. parent must be non-null when attachToParent is
    // true.
    View root = inflateView(inflater, R.layout.activity_screenshot_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenshotPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the labeled block with id still holding the ID it looked
    // for, so the error names it. For example, if coverView is found but imageView is not, the
    // message names imageView.
    missingId: {
      id = R.id.coverView;
      AppCompatImageView coverView = (AppCompatImageView) BindingViews.findChild(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = (AppCompatImageView) BindingViews.findChild(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.previewContainer;
      ConstraintLayout previewContainer = (ConstraintLayout) BindingViews.findChild(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout.
      return new ScreenshotPreviewBinding((ConstraintLayout) rootView, coverView, imageView,
          previewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // Inflates the layout and reports the inflation start time to the tracer.
  public static @NonNull View inflateView(LayoutInflater inflater, int resource, ViewGroup root,
          boolean attachToRoot) {
    long start = System.currentTimeMillis();
    View view = inflater.inflate(resource, root, attachToRoot);
    InflateTracer.onInflated(start, resource, view, inflater);
    return view;
  }
}

/*
 * Gives typed access to a photo preview item that holds two image views, a PhotoViewX and a
 * SubsamplingScaleImageView, both under a RelativeLayout root. inflate creates the item and bind
 * resolves photo_view and then scale_view. Both must exist, or bind throws with the first missing
 * id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.commonx.imageload.PhotoViewX;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.velnofen.ui.R;

public final class PhotoPreviewItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * Always paired with scaleView, since bind refuses a layout that lacks either view.
   */
  @NonNull
  public final PhotoViewX photoView;

  @NonNull
  public final SubsamplingScaleImageView scaleView;

  private PhotoPreviewItemBinding(@NonNull RelativeLayout root, @NonNull PhotoViewX photoView,
      @NonNull SubsamplingScaleImageView scaleView) {
    this.root = root;
    this.photoView = photoView;
    this.scaleView = scaleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PhotoPreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoPreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params, but the item is not attached here; attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.photo_preview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoPreviewItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.photo_view;
      PhotoViewX photoView = rootView.findViewById(id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.scale_view;
      SubsamplingScaleImageView scaleView = rootView.findViewById(id);
      if (scaleView == null) {
        break missingId;
      }

      return new PhotoPreviewItemBinding((RelativeLayout) rootView, photoView, scaleView);
    }
    // If photo_view is absent, id is still R.id.photo_view and scale_view is skipped, so only that
    // first gap is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

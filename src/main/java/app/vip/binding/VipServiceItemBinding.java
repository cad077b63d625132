/*
 * Binds the single ImageView of layout_vip_service_item under a LinearLayout root. inflate creates
 * the layout and hands its root to bind, which throws if iv_service is absent and otherwise wraps
 * both views.
 */
package app.vip.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnofen.inputmethod.vip.R;

public final class VipServiceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView serviceImage;

  private VipServiceItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView serviceImage) {
    this.rootView = rootView;
    this.serviceImage = serviceImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipServiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the item's own LinearLayout; attaching
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_vip_service_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipServiceItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // With only one lookup, any failure here reports iv_service.
      id = R.id.iv_service;
      ImageView serviceImage = rootView.findViewById(id);
      if (serviceImage == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though the
      // lookup succeeded.
      return new VipServiceItemBinding((LinearLayout) rootView, serviceImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

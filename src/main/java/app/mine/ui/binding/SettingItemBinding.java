/*
 * Holds typed references to the five children of a setting row: a plain View, two image views and
 * two text views. inflate attaches the row layout into a parent that must be given, then binds
 * that parent, so the binding root is the parent group. bind can also be called directly on any
 * view that contains all five IDs.
 */
package app.mine.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velnofen.inputmethod.mine.R;

import java.util.Objects;

/**
 * 设置 item【view binding】
 */
public final class SettingItemBinding implements ViewBinding {
  /**
   * Plain View rather than a layout class, because after inflate it is the caller's parent group.
   */
  @NonNull
  private final View rootView;

  /**
   * Typed as plain View, so a view of any class with this ID satisfies the lookup.
   */
  @NonNull
  public final View baseline;

  @NonNull
  public final ImageView icArrowRight;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvTitle;

  private SettingItemBinding(@NonNull View rootView, @NonNull View baseline,
      @NonNull ImageView icArrowRight, @NonNull ImageView ivIcon, @NonNull TextView tvDes,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.baseline = baseline;
    this.icArrowRight = icArrowRight;
    this.ivIcon = ivIcon;
    this.tvDes = tvDes;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout is always attached to it and bind searches it.
    Objects.requireNonNull(parent, "parent");
    // Attaches the inflated views to parent; the inflater returns parent itself, so the result is
    // not kept.
    inflater.inflate(R.layout.view_setting_item, parent);
    // If the parent already holds one of these IDs before the new row, findViewById may return
    // that earlier view.
    return bind(parent);
  }

  @NonNull
  public static SettingItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.baseline;
      View baseline = rootView.findViewById(id);
      if (baseline == null) {
        break missingId;
      }

      id = R.id.ic_arrow_right;
      ImageView icArrowRight = rootView.findViewById(id);
      if (icArrowRight == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed.
      return new SettingItemBinding(rootView, baseline, icArrowRight, ivIcon, tvDes, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the first missing ID by resource name instead of returning a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

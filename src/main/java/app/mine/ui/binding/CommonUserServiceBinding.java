/*
 * Binds the three required children of the common-user service dialog layout to final fields, with
 * a LinearLayout as the root. inflate builds the layout without attaching it, adds it to a parent
 * only on request, and hands the new root to bind. bind resolves the children in a fixed order and
 * throws on the first one that is absent.
 */
package app.mine.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnofen.inputmethod.mine.R;

/**
 * 普通用户-客服弹窗【view binding】
 */
public final class CommonUserServiceBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that type; a root of any other class
   * fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvFreeVip;

  @NonNull
  public final TextView tvJoinVip;

  private CommonUserServiceBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvFreeVip, @NonNull TextView tvJoinVip) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvFreeVip = tvFreeVip;
    this.tvJoinVip = tvJoinVip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonUserServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a root with no parent, and the caller is left to attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonUserServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets it supply layout params for the root without
    // adding the root to it. The root is then added at most once, below.
    View root = inflater.inflate(R.layout.dialog_common_user_service, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonUserServiceBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_free_vip;
      TextView tvFreeVip = rootView.findViewById(id);
      if (tvFreeVip == null) {
        break missingId;
      }

      id = R.id.tv_join_vip;
      TextView tvJoinVip = rootView.findViewById(id);
      if (tvJoinVip == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a missing child is reported before any mismatch in
      // the root's type.
      return new CommonUserServiceBinding((LinearLayout) rootView, ivClose, tvFreeVip, tvJoinVip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

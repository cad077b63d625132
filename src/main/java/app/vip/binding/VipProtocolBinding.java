/*
 * Binds the two TextViews of layout_vip_protocol under a LinearLayout root. Besides being used on
 * its own through inflate, its bind is called by VipDialogBinding on that layout's v1 view, so a
 * missing againGet or tv_notice there also aborts the outer binding.
 */
package app.vip.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnofen.inputmethod.vip.R;

public final class VipProtocolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView againGetText;

  @NonNull
  public final TextView noticeText;

  private VipProtocolBinding(@NonNull LinearLayout rootView, @NonNull TextView againGetText,
      @NonNull TextView noticeText) {
    this.rootView = rootView;
    this.againGetText = againGetText;
    this.noticeText = noticeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the protocol layout itself; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_vip_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipProtocolBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // againGet is checked before tv_notice, so if both are missing, only againGet is reported.
      id = R.id.againGet;
      TextView againGetText = rootView.findViewById(id);
      if (againGetText == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView noticeText = rootView.findViewById(id);
      if (noticeText == null) {
        break missingId;
      }

      // The root passed in must be a LinearLayout. When it is reached from VipDialogBinding, this
      // means the v1 view must be one.
      return new VipProtocolBinding((LinearLayout) rootView, againGetText, noticeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

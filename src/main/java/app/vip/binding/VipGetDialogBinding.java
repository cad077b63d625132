/*
 * Gives typed access to the four views of vip_get_dialog_view under a LinearLayout root: an
 * ImageView, a FrameLayout, a TextView and a PAGView. inflate creates the layout and hands its
 * root to bind. bind checks each id in turn and constructs the object only after all four are
 * found.
 */
package app.vip.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnofen.inputmethod.vip.R;

import org.libpag.PAGView;

public final class VipGetDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final FrameLayout getFreeFrame;

  @NonNull
  public final TextView openVipText;

  @NonNull
  public final PAGView freeVipAnim;

  private VipGetDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton,
      @NonNull FrameLayout getFreeFrame, @NonNull TextView openVipText,
      @NonNull PAGView freeVipAnim) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.getFreeFrame = getFreeFrame;
    this.openVipText = openVipText;
    this.freeVipAnim = freeVipAnim;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipGetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipGetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root pointing at the layout's own LinearLayout
    // rather than at the parent. Attaching afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.vip_get_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipGetDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If free_get_close_btn and open_vip are both absent, the exception names
      // free_get_close_btn, because it is checked first.
      id = R.id.free_get_close_btn;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.get_free_vip;
      FrameLayout getFreeFrame = rootView.findViewById(id);
      if (getFreeFrame == null) {
        break missingId;
      }

      id = R.id.open_vip;
      TextView openVipText = rootView.findViewById(id);
      if (openVipText == null) {
        break missingId;
      }

      id = R.id.pag_free_vip;
      PAGView freeVipAnim = rootView.findViewById(id);
      if (freeVipAnim == null) {
        break missingId;
      }

      // The cast succeeds only when the bound root is a LinearLayout. Any other root type throws
      // ClassCastException here, after all the lookups have already passed.
      return new VipGetDialogBinding((LinearLayout) rootView, closeButton, getFreeFrame,
          openVipText, freeVipAnim);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

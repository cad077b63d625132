/*
 * Binds dialog_permission_tip, a LinearLayout root, to typed references for a close icon and three
 * text views. inflate builds the layout and hands it to bind, which checks four IDs in order and
 * throws naming the first missing one. The layout is taken from the fully qualified R class, while
 * two of the four IDs come from the imported one.
 */
package app.chat.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnofen.ad.R;

public final class PermissionTipDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView openPermission;

  @NonNull
  public final TextView permissionDesc;

  @NonNull
  public final TextView permissionName;

  private PermissionTipDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeIcon,
      @NonNull TextView openPermission, @NonNull TextView permissionDesc,
      @NonNull TextView permissionName) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.openPermission = openPermission;
    this.permissionDesc = permissionDesc;
    this.permissionName = permissionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is referenced through the fully qualified R class because the imported R in this
    // file belongs to a different package.
    View root = inflater.inflate(com.syvadex.lovechat.R.layout.dialog_permission_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionTipDialogBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // iv_close and tv_permission_desc resolve through the imported R, while tv_open_permission
      // and tv_permission_name use the fully qualified one. Each lookup succeeds only if the
      // inflated view carries the ID value from the class written at that lookup.
      id = R.id.iv_close;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = com.syvadex.lovechat.R.id.tv_open_permission;
      TextView openPermission = rootView.findViewById(id);
      if (openPermission == null) {
        break missingId;
      }

      id = R.id.tv_permission_desc;
      TextView permissionDesc = rootView.findViewById(id);
      if (permissionDesc == null) {
        break missingId;
      }

      id = com.syvadex.lovechat.R.id.tv_permission_name;
      TextView permissionName = rootView.findViewById(id);
      if (permissionName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new PermissionTipDialogBinding((LinearLayout) rootView, closeIcon, openPermission,
          permissionDesc, permissionName);
    }
    // For example, if the close icon is found but tv_open_permission is not, id holds that ID and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

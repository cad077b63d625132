/*
 * Binds a check-box view whose layout is inflated straight into a parent supplied by the caller,
 * unlike the other bindings, which inflate detached. The resulting instance uses that parent as
 * its root and keeps the check image found inside it.
 */
package app.chat.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.syvadex.lovechat.R;

public final class PermissionCheckboxBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView checkboxImage;

  private PermissionCheckboxBinding(@NonNull View rootView, @NonNull ImageView checkboxImage) {
    this.rootView = rootView;
    this.checkboxImage = checkboxImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front with a message naming it, because the two-argument
    // inflate below needs a parent to attach into.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent. bind then searches parent, so
    // getRoot later returns the caller's own view rather than a new root.
    inflater.inflate(R.layout.view_request_permission_checkbox, parent);
    return bind(parent);
  }

  @NonNull
  public static PermissionCheckboxBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.iv_cb;
      ImageView checkboxImage = rootView.findViewById(id);
      if (checkboxImage == null) {
        break missingId;
      }

      // No cast is made, so any View type is accepted as the root.
      return new PermissionCheckboxBinding(rootView, checkboxImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the permission agreement page inflated from pager_request_permission0, whose root is a
 * NestedScrollView holding a custom check box and two text views. inflate always inflates detached
 * and delegates to bind. bind looks up the check box and the two texts by id and throws an
 * exception naming the first one not found. The root is exposed twice, through getRoot and through
 * the scrollView field.
 */
package app.chat.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.syvadex.lovechat.R;
import com.syvadex.lovechat.requedtpermission.ImPermissionCheckBox;

public final class PermissionAgreementBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImPermissionCheckBox cbIphone;

  @NonNull
  public final TextView agreementContent;

  @NonNull
  public final TextView agreementContent4;

  /**
   * Refers to the same NestedScrollView as rootView; no separate child is looked up for it.
   */
  @NonNull
  public final NestedScrollView scrollView;

  private PermissionAgreementBinding(@NonNull NestedScrollView rootView,
      @NonNull ImPermissionCheckBox cbIphone, @NonNull TextView agreementContent,
      @NonNull TextView agreementContent4, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.cbIphone = cbIphone;
    this.agreementContent = agreementContent;
    this.agreementContent4 = agreementContent4;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. Attaching happens afterwards through
    // addView when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.pager_request_permission0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionAgreementBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.cb_iphone;
      ImPermissionCheckBox cbIphone = rootView.findViewById(id);
      if (cbIphone == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a NestedScrollView throws
      // ClassCastException before the text views are checked, even if one of them is missing.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.rp_agreementContent;
      TextView agreementContent = rootView.findViewById(id);
      if (agreementContent == null) {
        break missingId;
      }

      id = R.id.rp_agreementContent_4;
      TextView agreementContent4 = rootView.findViewById(id);
      if (agreementContent4 == null) {
        break missingId;
      }

      return new PermissionAgreementBinding((NestedScrollView) rootView, cbIphone,
          agreementContent, agreementContent4, scrollView);
    }
    // Only the three id lookups can lead here. id holds the one that failed, such as
    // rp_agreementContent_4 when that text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

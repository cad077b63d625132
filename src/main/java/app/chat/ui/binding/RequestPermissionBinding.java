/*
 * Holds the views of the activity_request_permission layout: a RelativeLayout root, two text
 * views, and a nested PermissionAgreementBinding built from the view with ID pager0. bind resolves
 * pager0 first and binds it before it looks up rp_cancle and rp_permission_agree. So the nested
 * binding exists before the two text views are checked. inflate always ends in the same bind call.
 */
package app.chat.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvadex.lovechat.R;

public final class RequestPermissionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Binding for the sub-layout found under pager0. Its root is that child view, not this holder's
   * root.
   */
  @NonNull
  public final PermissionAgreementBinding pagerBinding;

  @NonNull
  public final TextView rpCancle;

  @NonNull
  public final TextView rpPermissionAgree;

  private RequestPermissionBinding(@NonNull RelativeLayout rootView,
      @NonNull PermissionAgreementBinding pagerBinding, @NonNull TextView rpCancle,
      @NonNull TextView rpPermissionAgree) {
    this.rootView = rootView;
    this.pagerBinding = pagerBinding;
    this.rpCancle = rpCancle;
    this.rpPermissionAgree = rpPermissionAgree;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout params. When attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_request_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestPermissionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.pager0;
      View pager0;
      pager0 = rootView.findViewById(id);
      if (pager0 == null) {
        break missingId;
      }
      // pager0 was checked for null just above, so the nested bind always receives a view. An
      // exception thrown inside it leaves this method directly and skips the missing-ID report
      // below.
      PermissionAgreementBinding pagerBinding = PermissionAgreementBinding.bind(pager0);

      id = R.id.rp_cancle;
      TextView rpCancle = rootView.findViewById(id);
      if (rpCancle == null) {
        break missingId;
      }

      id = R.id.rp_permission_agree;
      TextView rpPermissionAgree = rootView.findViewById(id);
      if (rpPermissionAgree == null) {
        break missingId;
      }

      // Reached only when pager0 and both text views were found. The cast requires the root to be
      // a RelativeLayout.
      return new RequestPermissionBinding((RelativeLayout) rootView, pagerBinding, rpCancle,
          rpPermissionAgree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

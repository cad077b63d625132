/*
 * Gives typed access to the seven views of the activity_case_details layout, whose root is a
 * ConstraintLayout. A caller can inflate the layout with either inflate method or pass an already
 * inflated view to bind, and both ways end in bind. bind looks up each view by ID in a fixed order
 * and passes them all to the private constructor. The fields are final and only that constructor
 * sets them, so a binding stays tied to the view tree it was built from. A missing view makes bind
 * throw, so no partly filled holder is ever returned.
 */
package app.chat.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.commonx.uix.widget.WebViewX;
import com.velnofen.lovechat.R;
import com.velnofen.ui.loadingview.BaseLoadingView;

/**
 * Holds the views of activity_case_details. R is imported from com.velnofen.lovechat, which differs
 * from the com.syvadex.lovechat package used for the layout and several IDs. IDs from both must
 * match those in this layout.
 */
public final class CaseDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it by casting the passed view to ConstraintLayout, so a root
   * of any other type throws ClassCastException there, and only after every ID lookup has
   * succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bottomView;

  @NonNull
  public final BaseLoadingView loadingView;

  @NonNull
  public final TextView nextPage;

  @NonNull
  public final ImageView pageBack;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RelativeLayout topView;

  @NonNull
  public final WebViewX webView;

  private CaseDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bottomView, @NonNull BaseLoadingView loadingView,
      @NonNull TextView nextPage, @NonNull ImageView pageBack, @NonNull TextView titleTv,
      @NonNull RelativeLayout topView, @NonNull WebViewX webView) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.loadingView = loadingView;
    this.nextPage = nextPage;
    this.pageBack = pageBack;
    this.titleTv = titleTv;
    this.topView = topView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaseDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout params from a container and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaseDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that a given parent only supplies layout params, and
    // adding the view is left to the next step. When attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(com.syvadex.lovechat.R.layout.activity_case_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaseDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.bottomView;
      RelativeLayout bottomView = rootView.findViewById(id);
      if (bottomView == null) {
        break missingId;
      }

      id = com.syvadex.lovechat.R.id.loadingView;
      BaseLoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = com.syvadex.lovechat.R.id.nextPage;
      TextView nextPage = rootView.findViewById(id);
      if (nextPage == null) {
        break missingId;
      }

      id = com.syvadex.lovechat.R.id.pageBack;
      ImageView pageBack = rootView.findViewById(id);
      if (pageBack == null) {
        break missingId;
      }

      id = com.syvadex.lovechat.R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.topView;
      RelativeLayout topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      // The webView ID comes from com.velnofen.ad.R. If it differs from the ID in the layout, the
      // lookup returns null and bind throws.
      id = com.velnofen.ad.R.id.webView;
      WebViewX webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new CaseDetailsBinding((ConstraintLayout) rootView, bottomView, loadingView, nextPage,
          pageBack, titleTv, topView, webView);
    }
    // Reached only through a break, with id holding the lookup that failed. If that id is not a
    // known resource, getResourceName throws Resources.NotFoundException instead of the message
    // below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

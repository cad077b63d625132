/*
 * Holds typed references to the seven views of the activity_cheesy_love_sentence layout, rooted at
 * a ConstraintLayout. Both inflate overloads inflate that layout and hand the result to bind. bind
 * resolves each view by ID, throws on the first one that is absent, and passes all of them to the
 * private constructor. The IDs come from the imported R and from three other R classes, so each
 * lookup succeeds only when its constant equals the ID used in the inflated layout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velnofen.common.widget.StatusBar;
import com.velnofen.ui.loadingview.BaseLoadingView;
import com.syvadex.lovechat.R;

/**
 * Callers read the views straight from the public final fields. An instance can only come from
 * bind, because the constructor is private.
 */
public final class CheesyLoveSentenceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView down;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final BaseLoadingView loading;

  @NonNull
  public final RelativeLayout rlTopTitle;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final StatusBar statusBar;

  @NonNull
  public final TextView up;

  private CheesyLoveSentenceBinding(@NonNull ConstraintLayout rootView, @NonNull TextView down,
      @NonNull ImageView ivBack, @NonNull BaseLoadingView loading,
      @NonNull RelativeLayout rlTopTitle, @NonNull RecyclerView rvView,
      @NonNull StatusBar statusBar, @NonNull TextView up) {
    this.rootView = rootView;
    this.down = down;
    this.ivBack = ivBack;
    this.loading = loading;
    this.rlTopTitle = rlTopTitle;
    this.rvView = rvView;
    this.statusBar = statusBar;
    this.up = up;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheesyLoveSentenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attach, so the root has no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheesyLoveSentenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build layout params here. The view is added
    // afterwards, and only if attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_cheesy_love_sentence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheesyLoveSentenceBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.down;
      TextView down = rootView.findViewById(id);
      if (down == null) {
        break missingId;
      }

      // iv_back, loading and up are resolved through R classes other than the imported one. When
      // such a constant differs from the ID in this layout, findViewById returns null and bind
      // throws.
      id = com.velnofen.ad.R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = com.velnofen.lovechat.R.id.loading;
      BaseLoadingView loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.rl_top_title;
      RelativeLayout rlTopTitle = rootView.findViewById(id);
      if (rlTopTitle == null) {
        break missingId;
      }

      id = R.id.rv_view;
      RecyclerView rvView = rootView.findViewById(id);
      if (rvView == null) {
        break missingId;
      }

      id = R.id.status_bar;
      StatusBar statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = com.kwad.sdk.R.id.up;
      TextView up = rootView.findViewById(id);
      if (up == null) {
        break missingId;
      }

      // Runs only when all seven lookups found a view. The cast then requires the root to be a
      // ConstraintLayout.
      return new CheesyLoveSentenceBinding((ConstraintLayout) rootView, down, ivBack, loading,
          rlTopTitle, rvView, statusBar, up);
    }
    // id still holds the constant of the failed lookup, so the exception names the first missing
    // view, not every missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the popup content layout, exposing the cover_view child over a RelativeLayout root.
 * inflate delegates to bind, which looks up only cover_view. bind keeps cover_view as a plain
 * View, so a view of any type with that id satisfies it.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnofen.ui.R;

public final class PopwindowContentViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final View coverView;

  private PopwindowContentViewBinding(@NonNull RelativeLayout root, @NonNull View coverView) {
    this.root = root;
    this.coverView = coverView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopwindowContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopwindowContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only for layout params. Adding to it happens below when attachToParent is
    // true, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.popwindow_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopwindowContentViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.cover_view;
      View coverView = rootView.findViewById(id);
      if (coverView == null) {
        break missingId;
      }

      // Unlike the child, the root is cast, so it must be a RelativeLayout.
      return new PopwindowContentViewBinding((RelativeLayout) rootView, coverView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

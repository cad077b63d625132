/*
 * Binds the header loading layout, exposing its pag_loading animation view over a RelativeLayout
 * root. inflate builds the tree from base_load_view_header and passes it to bind, which looks up
 * only pag_loading.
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

import org.libpag.PAGView;

public final class LoadViewHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final PAGView pagLoading;

  private LoadViewHeaderBinding(@NonNull RelativeLayout root, @NonNull PAGView pagLoading) {
    this.root = root;
    this.pagLoading = pagLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LoadViewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadViewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root its layout params. The root is added to parent only below, and
    // only if attachToParent is true.
    View root = inflater.inflate(R.layout.base_load_view_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadViewHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.pag_loading;
      PAGView pagLoading = rootView.findViewById(id);
      if (pagLoading == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException after the
      // child lookup succeeds.
      return new LoadViewHeaderBinding((RelativeLayout) rootView, pagLoading);
    }
    // Reached only when pag_loading is absent, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the loading layout's animation view and progress text. inflate hands the
 * new root to bind. bind looks up pag_loading and then progress_text, and builds the binding only
 * if both are found; otherwise it throws naming the first absent id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnofen.ui.R;

import org.libpag.PAGView;

public final class BaseLoadViewLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final PAGView pagLoading;

  @NonNull
  public final TextView progressText;

  private BaseLoadViewLoadingBinding(@NonNull LinearLayout root, @NonNull PAGView pagLoading,
      @NonNull TextView progressText) {
    this.root = root;
    this.pagLoading = pagLoading;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BaseLoadViewLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLoadViewLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root even when the root is not attached. Adding
    // happens only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.base_load_view_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLoadViewLoadingBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.pag_loading;
      PAGView pagLoading = rootView.findViewById(id);
      if (pagLoading == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = rootView.findViewById(id);
      if (progressText == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a LinearLayout, even when
      // both children were found.
      return new BaseLoadViewLoadingBinding((LinearLayout) rootView, pagLoading, progressText);
    }
    // If pag_loading is missing, id still equals R.id.pag_loading, so progress_text is not
    // searched and the message names the loading view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the toast layout that holds an icon and a message, exposing both over a LinearLayout root.
 * inflate creates the layout and passes it to bind. bind resolves icon first and message second,
 * and throws on the first absent id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnofen.ui.R;

public final class ToastCommonWithIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView message;

  private ToastCommonWithIconBinding(@NonNull LinearLayout root, @NonNull ImageView icon,
      @NonNull TextView message) {
    this.root = root;
    this.icon = icon;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ToastCommonWithIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastCommonWithIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when non-null, provides layout params. attachToParent true adds the root and so
    // requires a parent.
    View root = inflater.inflate(R.layout.toast_common_with_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastCommonWithIconBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // The message id is also used by the other toast bindings, but each lookup is scoped to this
      // rootView.
      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      return new ToastCommonWithIconBinding((LinearLayout) rootView, icon, message);
    }
    // With icon present and message missing, id holds R.id.message, so the exception text ends in
    // id/message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

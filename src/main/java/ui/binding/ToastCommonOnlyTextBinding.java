/*
 * Binds the text-only toast layout, exposing its message TextView over a LinearLayout root.
 * inflate builds the view and hands it to bind. bind needs the message id and throws naming it
 * when it is missing.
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

public final class ToastCommonOnlyTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView message;

  private ToastCommonOnlyTextBinding(@NonNull LinearLayout root, @NonNull TextView message) {
    this.root = root;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ToastCommonOnlyTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastCommonOnlyTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, sets the root's layout params. Attachment happens only when requested
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.toast_common_only_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastCommonOnlyTextBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.message;
      // findViewById searches the whole tree under rootView, so message may be nested rather than
      // a direct child.
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise, even after
      // message was found.
      return new ToastCommonOnlyTextBinding((LinearLayout) rootView, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

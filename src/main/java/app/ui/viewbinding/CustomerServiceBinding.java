/*
 * Binds the close image and the goQqText label of the view_customer_service layout to typed
 * fields. inflate adds that layout's views straight into the given parent and then binds the
 * parent itself, so getRoot returns the caller's container rather than a new view. bind can also
 * be called on its own with any view that already holds both ids.
 */
package app.ui.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velnofen.inputmethod.user.R;

import java.util.Objects;

public final class CustomerServiceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView goQqText;

  private CustomerServiceBinding(@NonNull View rootView, @NonNull ImageView closeButton,
      @NonNull TextView goQqText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.goQqText = goQqText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout's views go directly into it and it becomes the
    // root; a null parent fails here with the message parent instead of failing later inside the
    // inflater.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_customer_service, parent);
    return bind(parent);
  }

  @NonNull
  public static CustomerServiceBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    // If the first lookup fails, id still holds R.id.iv_close, so the exception names that id;
    // otherwise it names tv_go_qq.
    missingId: {
      id = R.id.iv_close;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.tv_go_qq;
      TextView goQqText = rootView.findViewById(id);
      if (goQqText == null) {
        break missingId;
      }

      return new CustomerServiceBinding(rootView, closeButton, goQqText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a close image, a title, a code label and a content label from the view_update layout.
 * inflate merges the layout's views into a required parent and binds that parent. The binding's
 * root is therefore the caller's container, and every lookup searches all of it, including any
 * views the parent held before. bind returns only when all four ids resolve; it checks them in
 * order and names the first one missing.
 */
package app.ui.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velnofen.common.widget.GilroyTypefaceTextView;
import com.velnofen.inputmethod.user.R;

import java.util.Objects;

public final class UpdateBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView updateTitle;

  @NonNull
  public final TextView updateCode;

  @NonNull
  public final GilroyTypefaceTextView updateContent;

  private UpdateBinding(@NonNull View rootView, @NonNull ImageView closeButton,
      @NonNull TextView updateTitle, @NonNull TextView updateCode,
      @NonNull GilroyTypefaceTextView updateContent) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.updateTitle = updateTitle;
    this.updateCode = updateCode;
    this.updateContent = updateContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the views to parent because parent is non-null, and bind
    // then runs on parent itself rather than on a separate layout root.
    inflater.inflate(R.layout.view_update, parent);
    return bind(parent);
  }

  @NonNull
  public static UpdateBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView updateTitle = rootView.findViewById(id);
      if (updateTitle == null) {
        break missingId;
      }

      id = R.id.tv_update_code;
      TextView updateCode = rootView.findViewById(id);
      if (updateCode == null) {
        break missingId;
      }

      id = R.id.tv_update_content;
      // The view under tv_update_content must be a GilroyTypefaceTextView, otherwise this
      // assignment throws ClassCastException.
      GilroyTypefaceTextView updateContent = rootView.findViewById(id);
      if (updateContent == null) {
        break missingId;
      }

      return new UpdateBinding(rootView, closeButton, updateTitle, updateCode, updateContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

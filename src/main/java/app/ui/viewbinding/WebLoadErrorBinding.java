/*
 * Binds the web_load_view_error layout, a RelativeLayout with back and empty images and reload and
 * title labels. inflate builds the layout unattached, adds it to the parent when requested and
 * passes it to bind. bind resolves iv_back, iv_empty, tv_reload and tv_title in that order and
 * throws naming the first id it does not find.
 */
package app.ui.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnofen.inputmethod.user.R;

public final class WebLoadErrorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView reloadText;

  @NonNull
  public final TextView titleText;

  private WebLoadErrorBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backButton,
      @NonNull ImageView emptyImage, @NonNull TextView reloadText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.emptyImage = emptyImage;
    this.reloadText = reloadText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebLoadErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only supplies layout params and root stays the
    // RelativeLayout that bind casts. A true flag with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.web_load_view_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebLoadErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes from the XML are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebLoadErrorBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView emptyImage = rootView.findViewById(id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.tv_reload;
      TextView reloadText = rootView.findViewById(id);
      if (reloadText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Passing bind a root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new WebLoadErrorBinding((RelativeLayout) rootView, backButton, emptyImage, reloadText,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

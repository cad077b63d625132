/*
 * Holds the icon and title of one tone entry built from layout_dialog_tone_item, which has a
 * LinearLayout root. Callers either inflate a fresh entry, optionally attached to a parent, or
 * pass an existing entry view to bind. bind checks iv_tone and then tv_title, and throws naming
 * the first one it cannot find.
 */
package app.ui.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnofen.inputmethod.user.R;

public final class ToneItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView toneIcon;

  @NonNull
  public final TextView titleText;

  private ToneItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView toneIcon,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.toneIcon = toneIcon;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root stays the entry's own LinearLayout, which bind then casts.
    // Attaching happens below only when asked, and with a null parent that step throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_dialog_tone_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Shorthand for an unattached entry with no parent, so the root's layout_ attributes from the
   * XML are not turned into layout params.
   */
  @NonNull
  public static ToneItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToneItemBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_tone;
      ImageView toneIcon = rootView.findViewById(id);
      if (toneIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new ToneItemBinding((LinearLayout) rootView, toneIcon, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

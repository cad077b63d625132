/*
 * Gives typed access to the full keyboard layout: inflate creates it, adds it to the parent only
 * if asked, and hands it to bind. bind looks up the background ImageView and the
 * ImBaseKeyboardView, throwing with the name of the first missing id. The root itself must be an
 * ImKbHWFullView, or the final cast fails.
 */
package app.keyboard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnofen.inputmethod.keyboard.R;
import com.syvadex.lovechat.keyboard.view.ImBaseKeyboardView;
import com.syvadex.lovechat.keyboard.view.ImKbHWFullView;

public final class HwFullKeyboardBinding implements ViewBinding {
  @NonNull
  private final ImKbHWFullView rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImBaseKeyboardView keyboardView;

  /**
   * Only bind calls this, after both lookups have succeeded and the root has been cast.
   */
  private HwFullKeyboardBinding(@NonNull ImKbHWFullView rootView, @NonNull ImageView backgroundImage,
      @NonNull ImBaseKeyboardView keyboardView) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.keyboardView = keyboardView;
  }

  @Override
  @NonNull
  public ImKbHWFullView getRoot() {
    return rootView;
  }

  @NonNull
  public static HwFullKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwFullKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attachToParent with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.keyboard_hw_full_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwFullKeyboardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The background image is checked before the keyboard view, so if both are missing, the error
    // names iv_background.
    missingId: {
      id = R.id.iv_background;
      ImageView backgroundImage = rootView.findViewById(id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.keyboardView;
      ImBaseKeyboardView keyboardView = rootView.findViewById(id);
      if (keyboardView == null) {
        break missingId;
      }

      // The root's type is checked only after both children are found, so a root of the wrong type
      // surfaces as a ClassCastException, not as a missing-view message.
      return new HwFullKeyboardBinding((ImKbHWFullView) rootView, backgroundImage, keyboardView);
    }
    // The numeric id becomes a resource name so the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

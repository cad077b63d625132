/*
 * Binds the keyboard_digit_layout tree, whose root is an ImKbDigitView, to typed fields for its
 * background image, lift-slide view and keyboard view. The inflate overloads build the tree and
 * pass it to bind, which looks up each child by ID in a fixed order and throws on the first one
 * that is missing. Callers that already hold an inflated tree can call bind directly.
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
import com.syvadex.lovechat.keyboard.view.ImKbDigitView;
import com.syvadex.lovechat.keyboard.view.ImKbLiftSlideView;

public final class DigitKeyboardBinding implements ViewBinding {
  @NonNull
  private final ImKbDigitView root;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImKbLiftSlideView liftSlideView;

  @NonNull
  public final ImBaseKeyboardView keyboardView;

  /**
   * Private, so instances only come from bind, after all three children have been found.
   */
  private DigitKeyboardBinding(@NonNull ImKbDigitView root, @NonNull ImageView background,
      @NonNull ImKbLiftSlideView liftSlideView, @NonNull ImBaseKeyboardView keyboardView) {
    this.root = root;
    this.background = background;
    this.liftSlideView = liftSlideView;
    this.keyboardView = keyboardView;
  }

  @Override
  @NonNull
  public ImKbDigitView getRoot() {
    return root;
  }

  @NonNull
  public static DigitKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DigitKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so it supplies layout params without adding the
    // view yet; the addView below does the attaching, so a null parent with attachToParent true
    // throws.
    View root = inflater.inflate(R.layout.keyboard_digit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DigitKeyboardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before the null check, so after a break id names exactly the
    // first missing child; for example, if kbLiftSlideView is absent, keyboardView is never looked
    // up.
    missingId: {
      id = R.id.iv_background;
      ImageView background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.kbLiftSlideView;
      ImKbLiftSlideView liftSlideView = rootView.findViewById(id);
      if (liftSlideView == null) {
        break missingId;
      }

      id = R.id.keyboardView;
      ImBaseKeyboardView keyboardView = rootView.findViewById(id);
      if (keyboardView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind receives a tree whose root is not an
      // ImKbDigitView.
      return new DigitKeyboardBinding((ImKbDigitView) rootView, background, liftSlideView,
          keyboardView);
    }
    // Resolves the missing ID to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the input-tips layout, whose root is an InputTxtTipsScrollView holding a
 * TextView. inflate builds the layout, optionally attaches it, and calls bind. bind needs only one
 * child lookup, the tips text, because the scroll view it exposes is the root itself. A missing
 * text view raises an exception naming its id.
 */
package app.keyboard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnofen.inputmethod.keyboard.R;
import com.velnofen.inputmethod.keyboard.view.InputTxtTipsScrollView;

public final class InputTxtBinding implements ViewBinding {
  @NonNull
  private final InputTxtTipsScrollView rootView;

  @NonNull
  public final TextView inputTxtTipsText;

  /**
   * This is the same object that getRoot returns; both fields are set from the one root view.
   */
  @NonNull
  public final InputTxtTipsScrollView tipsScrollView;

  private InputTxtBinding(@NonNull InputTxtTipsScrollView rootView,
      @NonNull TextView inputTxtTipsText, @NonNull InputTxtTipsScrollView tipsScrollView) {
    this.rootView = rootView;
    this.inputTxtTipsText = inputTxtTipsText;
    this.tipsScrollView = tipsScrollView;
  }

  @Override
  @NonNull
  public InputTxtTipsScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static InputTxtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand; attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_input_txt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputTxtBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the required view if it is missing.
    int id;
    // Only one lookup can fail here, so any error names input_txt_tips.
    missingId: {
      id = R.id.input_txt_tips;
      TextView inputTxtTipsText = rootView.findViewById(id);
      if (inputTxtTipsText == null) {
        break missingId;
      }

      // The root is reused without a lookup, so this cast and the one in the constructor call both
      // throw ClassCastException if the root has another type.
      InputTxtTipsScrollView tipsScrollView = (InputTxtTipsScrollView) rootView;

      return new InputTxtBinding((InputTxtTipsScrollView) rootView, inputTxtTipsText, tipsScrollView
      );
    }
    // Reached only when input_txt_tips is absent, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

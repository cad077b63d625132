/*
 * Gives typed access to the bottom toolbar: a LinearLayout root with five icon ImageViews, plus an
 * input-model LinearLayout and its TextView. inflate builds the layout, optionally attaches it,
 * and calls bind. bind looks up all seven children in a fixed order and throws with the first
 * missing id's name, so a returned binding always has every field set.
 */
package app.keyboard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnofen.inputmethod.keyboard.R;

public final class ToolbarBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView aiReplyIcon;

  @NonNull
  public final ImageView inputArrowIcon;

  @NonNull
  public final ImageView packupIcon;

  @NonNull
  public final ImageView prologueIcon;

  @NonNull
  public final ImageView skinIcon;

  /**
   * Held apart from inputModelText, so the container and its label can be reached separately.
   */
  @NonNull
  public final LinearLayout inputModelLayout;

  @NonNull
  public final TextView inputModelText;

  /**
   * Only bind calls this, after all seven lookups have succeeded and the root has been cast.
   */
  private ToolbarBottomBinding(@NonNull LinearLayout rootView, @NonNull ImageView aiReplyIcon,
      @NonNull ImageView inputArrowIcon, @NonNull ImageView packupIcon,
      @NonNull ImageView prologueIcon, @NonNull ImageView skinIcon,
      @NonNull LinearLayout inputModelLayout, @NonNull TextView inputModelText) {
    this.rootView = rootView;
    this.aiReplyIcon = aiReplyIcon;
    this.inputArrowIcon = inputArrowIcon;
    this.packupIcon = packupIcon;
    this.prologueIcon = prologueIcon;
    this.skinIcon = skinIcon;
    this.inputModelLayout = inputModelLayout;
    this.inputModelText = inputModelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; the add is done below when attachToParent is true,
    // and throws if parent is null.
    View root = inflater.inflate(R.layout.toolbar_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBottomBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The checks run in field order: the five icons, then the input-model layout, then its text.
    // The first view missing in this order is the one reported.
    missingId: {
      id = R.id.iv_ai_reply;
      ImageView aiReplyIcon = rootView.findViewById(id);
      if (aiReplyIcon == null) {
        break missingId;
      }

      id = R.id.iv_input_arrow;
      ImageView inputArrowIcon = rootView.findViewById(id);
      if (inputArrowIcon == null) {
        break missingId;
      }

      id = R.id.iv_packup;
      ImageView packupIcon = rootView.findViewById(id);
      if (packupIcon == null) {
        break missingId;
      }

      id = R.id.iv_prologue;
      ImageView prologueIcon = rootView.findViewById(id);
      if (prologueIcon == null) {
        break missingId;
      }

      id = R.id.iv_skin;
      ImageView skinIcon = rootView.findViewById(id);
      if (skinIcon == null) {
        break missingId;
      }

      id = R.id.ll_input_model;
      // The expected type comes from the variable: a view with this id that is not a LinearLayout
      // throws ClassCastException instead of reaching the missing-view path.
      LinearLayout inputModelLayout = rootView.findViewById(id);
      if (inputModelLayout == null) {
        break missingId;
      }

      id = R.id.tv_input_model;
      TextView inputModelText = rootView.findViewById(id);
      if (inputModelText == null) {
        break missingId;
      }

      // The root's type is checked last, after every child has been found.
      return new ToolbarBottomBinding((LinearLayout) rootView, aiReplyIcon, inputArrowIcon,
          packupIcon, prologueIcon, skinIcon, inputModelLayout, inputModelText);
    }
    // For example, a layout lacking iv_prologue gets past the first three icons, breaks at the
    // fourth check, and the message names iv_prologue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

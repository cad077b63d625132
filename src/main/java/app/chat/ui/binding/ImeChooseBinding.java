/*
 * Binds the eight views of the activity_ime_choose layout, whose root is a RelativeLayout, into
 * one holder whose fields never change. inflate creates the view tree and then calls bind, so both
 * entry points share the same lookup order and the same failure rule. The first view not found by
 * ID stops construction with a NullPointerException that names that ID. Two of the views share the
 * ImImeChooseBtn type and are told apart only by their IDs, ime_enable_input and ime_switch_input.
 */
package app.chat.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvadex.lovechat.R;
import com.syvadex.lovechat.widget.ImImeChooseBtn;

import org.libpag.PAGView;

public final class ImeChooseBinding implements ViewBinding {
  /**
   * getRoot returns this field. bind produces it by casting the passed view to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bottomLabel;

  /**
   * imeEnableInput and imeSwitchInput have the same type, so if their IDs were swapped in the
   * layout, bind would still succeed with the two buttons exchanged.
   */
  @NonNull
  public final ImImeChooseBtn imeEnableInput;

  @NonNull
  public final ImImeChooseBtn imeSwitchInput;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSlogan;

  /**
   * The layout must declare a PAGView under pag_slogan. A view of another class found under that
   * ID makes the assignment in bind throw ClassCastException, not the missing-view exception.
   */
  @NonNull
  public final PAGView pagSlogan;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvSlogan;

  private ImeChooseBinding(@NonNull RelativeLayout rootView, @NonNull TextView bottomLabel,
      @NonNull ImImeChooseBtn imeEnableInput, @NonNull ImImeChooseBtn imeSwitchInput,
      @NonNull ImageView ivClose, @NonNull ImageView ivSlogan, @NonNull PAGView pagSlogan,
      @NonNull TextView tvAppName, @NonNull TextView tvSlogan) {
    this.rootView = rootView;
    this.bottomLabel = bottomLabel;
    this.imeEnableInput = imeEnableInput;
    this.imeSwitchInput = imeSwitchInput;
    this.ivClose = ivClose;
    this.ivSlogan = ivSlogan;
    this.pagSlogan = pagSlogan;
    this.tvAppName = tvAppName;
    this.tvSlogan = tvSlogan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImeChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImeChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so the parent only shapes the layout params. Adding happens below when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ime_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImeChooseBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.bottom_label;
      TextView bottomLabel = rootView.findViewById(id);
      if (bottomLabel == null) {
        break missingId;
      }

      id = R.id.ime_enable_input;
      ImImeChooseBtn imeEnableInput = rootView.findViewById(id);
      if (imeEnableInput == null) {
        break missingId;
      }

      id = R.id.ime_switch_input;
      ImImeChooseBtn imeSwitchInput = rootView.findViewById(id);
      if (imeSwitchInput == null) {
        break missingId;
      }

      // iv_close and tv_app_name resolve through com.velnofen.ad.R. Each matches only if that
      // constant equals the ID in the inflated layout.
      id = com.velnofen.ad.R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_slogan;
      ImageView ivSlogan = rootView.findViewById(id);
      if (ivSlogan == null) {
        break missingId;
      }

      id = R.id.pag_slogan;
      PAGView pagSlogan = rootView.findViewById(id);
      if (pagSlogan == null) {
        break missingId;
      }

      id = com.velnofen.ad.R.id.tv_app_name;
      TextView tvAppName = rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_slogan;
      TextView tvSlogan = rootView.findViewById(id);
      if (tvSlogan == null) {
        break missingId;
      }

      return new ImeChooseBinding((RelativeLayout) rootView, bottomLabel, imeEnableInput,
          imeSwitchInput, ivClose, ivSlogan, pagSlogan, tvAppName, tvSlogan);
    }
    // Only a failed lookup leads here, since the success path returns inside the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

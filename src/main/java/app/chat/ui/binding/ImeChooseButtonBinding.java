/*
 * Binds the view_ime_choose_btn layout, whose content is inflated directly into a caller-supplied
 * parent rather than kept under a separate root. inflate adds the content to parent and then binds
 * parent itself. As a result, getRoot returns that parent, and the four lookups for a PAG
 * animation view, two images and a text view all search inside it.
 */
package app.chat.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.syvadex.lovechat.R;

import java.util.Objects;

import org.libpag.PAGView;

public final class ImeChooseButtonBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind. After inflate this is the caller's parent, not a view
   * created from the layout, and no particular subtype is required.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final PAGView slidLight;

  @NonNull
  public final ImageView slidLightImage;

  @NonNull
  public final ImageView stateIcon;

  @NonNull
  public final TextView text;

  private ImeChooseButtonBinding(@NonNull View rootView, @NonNull PAGView slidLight,
      @NonNull ImageView slidLightImage, @NonNull ImageView stateIcon, @NonNull TextView text) {
    this.rootView = rootView;
    this.slidLight = slidLight;
    this.slidLightImage = slidLightImage;
    this.stateIcon = stateIcon;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImeChooseButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws NullPointerException with the message "parent" before inflating, since the content
    // has nowhere else to go.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to a non-null root, so the content ends up inside parent.
    // Its return value is ignored because bind works on parent directly.
    inflater.inflate(R.layout.view_ime_choose_btn, parent);
    return bind(parent);
  }

  @NonNull
  public static ImeChooseButtonBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.anim_slid_light;
      PAGView slidLight = rootView.findViewById(id);
      if (slidLight == null) {
        break missingId;
      }

      id = R.id.iv_slid_light;
      ImageView slidLightImage = rootView.findViewById(id);
      if (slidLightImage == null) {
        break missingId;
      }

      id = R.id.iv_state;
      ImageView stateIcon = rootView.findViewById(id);
      if (stateIcon == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // No cast is applied, so any View containing the four IDs can serve as the root.
      return new ImeChooseButtonBinding(rootView, slidLight, slidLightImage, stateIcon, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

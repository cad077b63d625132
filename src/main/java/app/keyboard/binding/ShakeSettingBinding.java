/*
 * Gives typed access to the shake-setting panel, which pairs sound and vibrate controls: a state
 * icon, an ImTipSeekBar and a TextView for each, plus a back icon and a bar layout. inflate
 * creates the layout, optionally attaches it, and calls bind. bind looks up all eight views in a
 * fixed order and builds the binding only when every one is found. The root must be an
 * ImKbShakeSettingView, which is cast last.
 */
package app.keyboard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnofen.inputmethod.keyboard.R;
import com.syvadex.lovechat.keyboard.view.ImKbShakeSettingView;
import com.syvadex.lovechat.mine.widget.ImTipSeekBar;

public final class ShakeSettingBinding implements ViewBinding {
  @NonNull
  private final ImKbShakeSettingView rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView soundStateIcon;

  @NonNull
  public final ImageView vibrateStateIcon;

  @NonNull
  public final ImTipSeekBar soundSeekBar;

  @NonNull
  public final ImTipSeekBar vibrateSeekBar;

  @NonNull
  public final RelativeLayout settingBarLayout;

  @NonNull
  public final TextView soundText;

  @NonNull
  public final TextView vibrateText;

  /**
   * Only bind calls this, with all eight children found and the root already cast, so every field
   * is non-null.
   */
  private ShakeSettingBinding(@NonNull ImKbShakeSettingView rootView, @NonNull ImageView backIcon,
      @NonNull ImageView soundStateIcon, @NonNull ImageView vibrateStateIcon,
      @NonNull ImTipSeekBar soundSeekBar, @NonNull ImTipSeekBar vibrateSeekBar,
      @NonNull RelativeLayout settingBarLayout, @NonNull TextView soundText,
      @NonNull TextView vibrateText) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.soundStateIcon = soundStateIcon;
    this.vibrateStateIcon = vibrateStateIcon;
    this.soundSeekBar = soundSeekBar;
    this.vibrateSeekBar = vibrateSeekBar;
    this.settingBarLayout = settingBarLayout;
    this.soundText = soundText;
    this.vibrateText = vibrateText;
  }

  @Override
  @NonNull
  public ImKbShakeSettingView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShakeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShakeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters; the add happens below, and a null parent with
    // attachToParent set throws there.
    View root = inflater.inflate(R.layout.keyboard_shake_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShakeSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The lookups run in the same order as the fields: back, sound state, vibrate state, both seek
    // bars, the bar layout, then both texts. With several views missing, the first in this order
    // is the one reported.
    missingId: {
      id = R.id.iv_back;
      ImageView backIcon = rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.iv_sound_state;
      ImageView soundStateIcon = rootView.findViewById(id);
      if (soundStateIcon == null) {
        break missingId;
      }

      id = R.id.iv_vibrate_state;
      ImageView vibrateStateIcon = rootView.findViewById(id);
      if (vibrateStateIcon == null) {
        break missingId;
      }

      id = R.id.seek_sound;
      // findViewById is generic, so the assignment fixes the expected type. A view with this id
      // that is not an ImTipSeekBar throws ClassCastException rather than being reported as
      // missing.
      ImTipSeekBar soundSeekBar = rootView.findViewById(id);
      if (soundSeekBar == null) {
        break missingId;
      }

      id = R.id.seek_vibrate;
      ImTipSeekBar vibrateSeekBar = rootView.findViewById(id);
      if (vibrateSeekBar == null) {
        break missingId;
      }

      id = R.id.setting_bar_view;
      RelativeLayout settingBarLayout = rootView.findViewById(id);
      if (settingBarLayout == null) {
        break missingId;
      }

      id = R.id.tv_sound;
      TextView soundText = rootView.findViewById(id);
      if (soundText == null) {
        break missingId;
      }

      id = R.id.tv_vibrate;
      TextView vibrateText = rootView.findViewById(id);
      if (vibrateText == null) {
        break missingId;
      }

      // The root's type is checked only after all eight lookups succeed.
      return new ShakeSettingBinding((ImKbShakeSettingView) rootView, backIcon, soundStateIcon,
          vibrateStateIcon, soundSeekBar, vibrateSeekBar, settingBarLayout, soundText, vibrateText);
    }
    // For example, a layout missing only tv_vibrate passes seven checks, breaks at the eighth, and
    // the message names tv_vibrate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the keyboard_voice_setting_layout tree, rooted at an ImKbVoiceSettingView, to a back
 * image, an ImTipSeekBar for speed, a setting bar container and four TextViews for voice choices.
 * inflate creates the tree and calls bind, which resolves the seven children in order and throws a
 * NullPointerException naming the first ID it cannot find. ImTipSeekBar comes from the mine.widget
 * package, so this layout depends on that widget as well as on the keyboard views.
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
import com.syvadex.lovechat.keyboard.view.ImKbVoiceSettingView;
import com.syvadex.lovechat.mine.widget.ImTipSeekBar;

public final class VoiceSettingBinding implements ViewBinding {
  @NonNull
  private final ImKbVoiceSettingView root;

  @NonNull
  public final ImageView back;

  /**
   * Found through R.id.seek_speed, so the field name and the ID differ.
   */
  @NonNull
  public final ImTipSeekBar speedSeekBar;

  @NonNull
  public final RelativeLayout settingBarView;

  @NonNull
  public final TextView voiceBoy;

  @NonNull
  public final TextView voiceGirl;

  @NonNull
  public final TextView voiceMan;

  @NonNull
  public final TextView voiceWoman;

  /**
   * Private, so instances only come from bind, after all seven children have been found.
   */
  private VoiceSettingBinding(@NonNull ImKbVoiceSettingView root, @NonNull ImageView back,
      @NonNull ImTipSeekBar speedSeekBar, @NonNull RelativeLayout settingBarView,
      @NonNull TextView voiceBoy, @NonNull TextView voiceGirl, @NonNull TextView voiceMan,
      @NonNull TextView voiceWoman) {
    this.root = root;
    this.back = back;
    this.speedSeekBar = speedSeekBar;
    this.settingBarView = settingBarView;
    this.voiceBoy = voiceBoy;
    this.voiceGirl = voiceGirl;
    this.voiceMan = voiceMan;
    this.voiceWoman = voiceWoman;
  }

  @Override
  @NonNull
  public ImKbVoiceSettingView getRoot() {
    return root;
  }

  @NonNull
  public static VoiceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; the addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.keyboard_voice_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceSettingBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it naming the first missing child; for
    // example, a missing voice_girl stops the search before voice_man and voice_woman.
    missingId: {
      id = R.id.iv_back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.seek_speed;
      ImTipSeekBar speedSeekBar = rootView.findViewById(id);
      if (speedSeekBar == null) {
        break missingId;
      }

      id = R.id.setting_bar_view;
      RelativeLayout settingBarView = rootView.findViewById(id);
      if (settingBarView == null) {
        break missingId;
      }

      id = R.id.voice_boy;
      TextView voiceBoy = rootView.findViewById(id);
      if (voiceBoy == null) {
        break missingId;
      }

      id = R.id.voice_girl;
      TextView voiceGirl = rootView.findViewById(id);
      if (voiceGirl == null) {
        break missingId;
      }

      id = R.id.voice_man;
      TextView voiceMan = rootView.findViewById(id);
      if (voiceMan == null) {
        break missingId;
      }

      id = R.id.voice_woman;
      TextView voiceWoman = rootView.findViewById(id);
      if (voiceWoman == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the tree's root is not an ImKbVoiceSettingView.
      return new VoiceSettingBinding((ImKbVoiceSettingView) rootView, back, speedSeekBar,
          settingBarView, voiceBoy, voiceGirl, voiceMan, voiceWoman);
    }
    // Resolves the missing ID to its resource name so the message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

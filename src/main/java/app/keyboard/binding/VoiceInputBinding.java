/*
 * Gives typed access to the voice-input panel: an ImKbVoiceInputView root holding a FrameLayout,
 * two libpag PAGView animations and three TextViews. inflate creates the layout, optionally
 * attaches it, and calls bind. bind looks up the six children in a fixed order and builds the
 * binding only when all are present. Otherwise it throws with the resource name of the first id it
 * could not find.
 */
package app.keyboard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnofen.inputmethod.keyboard.R;
import com.syvadex.lovechat.keyboard.view.ImKbVoiceInputView;

import org.libpag.PAGView;

public final class VoiceInputBinding implements ViewBinding {
  @NonNull
  private final ImKbVoiceInputView rootView;

  @NonNull
  public final FrameLayout voicePlayingLayout;

  /**
   * This animation and the one below are separate PAGView instances found under different ids.
   */
  @NonNull
  public final PAGView voiceStartAnim;

  @NonNull
  public final PAGView voicePlayingAnim;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final TextView voiceTipText;

  @NonNull
  public final TextView voiceTypeSelectText;

  /**
   * Only bind calls this, with all six children found and the root cast, so no field is null.
   */
  private VoiceInputBinding(@NonNull ImKbVoiceInputView rootView,
      @NonNull FrameLayout voicePlayingLayout, @NonNull PAGView voiceStartAnim,
      @NonNull PAGView voicePlayingAnim, @NonNull TextView deleteText,
      @NonNull TextView voiceTipText, @NonNull TextView voiceTypeSelectText) {
    this.rootView = rootView;
    this.voicePlayingLayout = voicePlayingLayout;
    this.voiceStartAnim = voiceStartAnim;
    this.voicePlayingAnim = voicePlayingAnim;
    this.deleteText = deleteText;
    this.voiceTipText = voiceTipText;
    this.voiceTypeSelectText = voiceTypeSelectText;
  }

  @Override
  @NonNull
  public ImKbVoiceInputView getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.keyboard_voice_input_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceInputBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The order is the frame layout, the two animations, then the delete, tip and type-select
    // texts, so the earliest missing view in that order is reported.
    missingId: {
      id = R.id.fl_voice_playing;
      FrameLayout voicePlayingLayout = rootView.findViewById(id);
      if (voicePlayingLayout == null) {
        break missingId;
      }

      id = R.id.iv_voice_start;
      PAGView voiceStartAnim = rootView.findViewById(id);
      if (voiceStartAnim == null) {
        break missingId;
      }

      id = R.id.pg_voice_playing;
      // If pg_voice_playing exists but is not a PAGView, the typed assignment throws
      // ClassCastException rather than taking the missing-view break.
      PAGView voicePlayingAnim = rootView.findViewById(id);
      if (voicePlayingAnim == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView deleteText = rootView.findViewById(id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.tv_voice_tip;
      TextView voiceTipText = rootView.findViewById(id);
      if (voiceTipText == null) {
        break missingId;
      }

      id = R.id.tv_voice_type_select;
      TextView voiceTypeSelectText = rootView.findViewById(id);
      if (voiceTypeSelectText == null) {
        break missingId;
      }

      // The root is cast only after all six lookups pass; a root of another type fails here.
      return new VoiceInputBinding((ImKbVoiceInputView) rootView, voicePlayingLayout, voiceStartAnim,
          voicePlayingAnim, deleteText, voiceTipText, voiceTypeSelectText);
    }
    // For example, a layout missing only tv_voice_tip passes four checks, breaks at the fifth, and
    // the message names tv_voice_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

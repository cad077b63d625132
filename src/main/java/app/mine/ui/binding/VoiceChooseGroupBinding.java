/*
 * Binds the four ImVoiceChooseItem children of the voice choose group layout to final fields.
 * inflate attaches the layout to a parent that must be given, and then binds that parent, so the
 * parent becomes the binding root. bind looks up the four items in a fixed order and either builds
 * the binding or throws, naming the first ID it could not find.
 */
package app.mine.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velnofen.inputmethod.mine.R;
import com.syvadex.lovechat.mine.widget.ImVoiceChooseItem;

import java.util.Objects;

/**
 * 音色 选择【view binding】
 */
public final class VoiceChooseGroupBinding implements ViewBinding {
  /**
   * After inflate this is the caller's parent group, not a view made from the layout.
   */
  @NonNull
  private final View rootView;

  /**
   * The field names drop the voice_ prefix of their IDs: boyItem is found by R.id.voice_boy, and
   * the other three follow the same pattern.
   */
  @NonNull
  public final ImVoiceChooseItem boyItem;

  @NonNull
  public final ImVoiceChooseItem girlItem;

  @NonNull
  public final ImVoiceChooseItem manItem;

  @NonNull
  public final ImVoiceChooseItem womanItem;

  private VoiceChooseGroupBinding(@NonNull View rootView, @NonNull ImVoiceChooseItem boyItem,
      @NonNull ImVoiceChooseItem girlItem, @NonNull ImVoiceChooseItem manItem,
      @NonNull ImVoiceChooseItem womanItem) {
    this.rootView = rootView;
    this.boyItem = boyItem;
    this.girlItem = girlItem;
    this.manItem = manItem;
    this.womanItem = womanItem;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceChooseGroupBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent, since the layout is always attached to it.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root, LayoutInflater attaches the inflated views to parent and returns
    // parent, so the result is dropped.
    inflater.inflate(R.layout.view_voice_choose_group, parent);
    // Lookups start from parent, so each voice item is searched for across everything under that
    // group.
    return bind(parent);
  }

  @NonNull
  public static VoiceChooseGroupBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // On a failed lookup, break leaves id at the ID that was not found. For example, if voice_man
    // is absent, boy and girl were found and voice_woman is never looked up.
    missingId: {
      id = R.id.voice_boy;
      ImVoiceChooseItem boyItem = rootView.findViewById(id);
      if (boyItem == null) {
        break missingId;
      }

      id = R.id.voice_girl;
      ImVoiceChooseItem girlItem = rootView.findViewById(id);
      if (girlItem == null) {
        break missingId;
      }

      id = R.id.voice_man;
      ImVoiceChooseItem manItem = rootView.findViewById(id);
      if (manItem == null) {
        break missingId;
      }

      id = R.id.voice_woman;
      ImVoiceChooseItem womanItem = rootView.findViewById(id);
      if (womanItem == null) {
        break missingId;
      }

      // Each lookup result is cast to ImVoiceChooseItem on assignment, so reaching this line means
      // all four exist and have that type.
      return new VoiceChooseGroupBinding(rootView, boyItem, girlItem, manItem, womanItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing item is reported through an exception that carries the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the view_anim_hand layout, which is inflated straight into a caller-supplied parent rather
 * than as a standalone view. The binding's root is that parent, and its one child field is the PAG
 * animation view found under it.
 */
package app.ime.setting.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velnofen.ime.setting.R;

import org.libpag.PAGView;

public final class ViewAnimHandBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final PAGView animHand;

  private ViewAnimHandBinding(@NonNull View rootView, @NonNull PAGView animHand) {
    this.rootView = rootView;
    this.animHand = animHand;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAnimHandBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so bind receives parent
    // and searches its whole subtree for anim_hand.
    inflater.inflate(R.layout.view_anim_hand, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAnimHandBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.anim_hand;
      PAGView animHand = rootView.findViewById(id);
      if (animHand == null) {
        break missingId;
      }

      return new ViewAnimHandBinding(rootView, animHand);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

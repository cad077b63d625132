/*
 * Wraps layout_tone_selector, a LinearLayout holding the RecyclerView toneList, and exposes that
 * list. inflate builds the layout, using the parent only as a source of layout params, adds it to
 * the parent when asked, and binds it. bind needs a LinearLayout root that contains rv_tone.
 */
package app.ui.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velnofen.inputmethod.user.R;

public final class ToneSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView toneList;

  private ToneSelectorBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView toneList) {
    this.rootView = rootView;
    this.toneList = toneList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToneSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_tone_selector, parent, false);
    // parent is dereferenced here even though it is nullable, so true with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToneSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToneSelectorBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.rv_tone;
      RecyclerView toneList = rootView.findViewById(id);
      if (toneList == null) {
        break missingId;
      }

      // A root of any other class makes this cast throw ClassCastException.
      return new ToneSelectorBinding((LinearLayout) rootView, toneList);
    }
    // Reached only when rv_tone is absent; that id's resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

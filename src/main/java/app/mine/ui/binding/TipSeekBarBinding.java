/*
 * Binds the view_tip_seekbar layout into a caller-supplied parent, exposing an ImRuleSeekBar and
 * three TextViews found by the tv_default, tv_max and tv_min IDs. inflate attaches the layout's
 * content to the parent and then binds against the parent, which becomes the root. bind also works
 * on any existing tree that contains these IDs.
 */
package app.mine.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velnofen.inputmethod.mine.R;
import com.syvadex.lovechat.mine.widget.ImRuleSeekBar;

public final class TipSeekBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImRuleSeekBar seekBar;

  @NonNull
  public final TextView defaultText;

  @NonNull
  public final TextView maxText;

  @NonNull
  public final TextView minText;

  private TipSeekBarBinding(@NonNull View rootView, @NonNull ImRuleSeekBar seekBar,
      @NonNull TextView defaultText, @NonNull TextView maxText, @NonNull TextView minText) {
    this.rootView = rootView;
    this.seekBar = seekBar;
    this.defaultText = defaultText;
    this.maxText = maxText;
    this.minText = minText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TipSeekBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected first because this inflate always attaches; the exception message
    // is just the parameter name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent, so later lookups run over the
    // parent's full tree.
    inflater.inflate(R.layout.view_tip_seekbar, parent);
    return bind(parent);
  }

  @NonNull
  public static TipSeekBarBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing ID is reported.
    int id;
    // Lookups run sb_size, tv_default, tv_max, tv_min, with id tracking the current one; if tv_max
    // is missing, the error names tv_max and tv_min is never searched.
    missingId: {
      id = R.id.sb_size;
      ImRuleSeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_default;
      TextView defaultText = rootView.findViewById(id);
      if (defaultText == null) {
        break missingId;
      }

      id = R.id.tv_max;
      TextView maxText = rootView.findViewById(id);
      if (maxText == null) {
        break missingId;
      }

      id = R.id.tv_min;
      TextView minText = rootView.findViewById(id);
      if (minText == null) {
        break missingId;
      }

      // Because it is stored as a plain View, the root needs no cast.
      return new TipSeekBarBinding(rootView, seekBar, defaultText, maxText, minText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

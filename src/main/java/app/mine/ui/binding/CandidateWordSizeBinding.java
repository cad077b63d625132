/*
 * Holds the views of the view_candidate_word_size layout, whose root is a LinearLayout: an
 * ImTipSeekBar and four TextViews found by the IDs tv0 to tv3. inflate builds the layout without
 * attaching it and passes its root to bind. bind can also be called on an existing tree; it looks
 * up each ID in turn and either returns a fully populated instance or throws. The binding only
 * holds references and never changes them after construction.
 */
package app.mine.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnofen.inputmethod.mine.R;
import com.syvadex.lovechat.mine.widget.ImTipSeekBar;

public final class CandidateWordSizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImTipSeekBar seekBar;

  @NonNull
  public final TextView tipLabel0;

  @NonNull
  public final TextView tipLabel1;

  @NonNull
  public final TextView tipLabel2;

  @NonNull
  public final TextView tipLabel3;

  private CandidateWordSizeBinding(@NonNull LinearLayout rootView, @NonNull ImTipSeekBar seekBar,
      @NonNull TextView tipLabel0, @NonNull TextView tipLabel1, @NonNull TextView tipLabel2,
      @NonNull TextView tipLabel3) {
    this.rootView = rootView;
    this.seekBar = seekBar;
    this.tipLabel0 = tipLabel0;
    this.tipLabel1 = tipLabel1;
    this.tipLabel2 = tipLabel2;
    this.tipLabel3 = tipLabel3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CandidateWordSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no container layout params, and false keeps the
    // overload from touching the null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CandidateWordSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that addView below is the only attach step; a non-null parent
    // still shapes the root's layout params.
    View root = inflater.inflate(R.layout.view_candidate_word_size, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CandidateWordSizeBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing ID is reported.
    int id;
    // id is updated before each lookup, so breaking out leaves it at the failed ID; if seek_size
    // and tv0 resolve but tv1 does not, the exception names tv1, and tv2 and tv3 are never
    // searched.
    missingId: {
      id = R.id.seek_size;
      ImTipSeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv0;
      TextView tipLabel0 = rootView.findViewById(id);
      if (tipLabel0 == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tipLabel1 = rootView.findViewById(id);
      if (tipLabel1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tipLabel2 = rootView.findViewById(id);
      if (tipLabel2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tipLabel3 = rootView.findViewById(id);
      if (tipLabel3 == null) {
        break missingId;
      }

      // Casting throws ClassCastException when the root is not a LinearLayout.
      return new CandidateWordSizeBinding((LinearLayout) rootView, seekBar, tipLabel0, tipLabel1,
          tipLabel2, tipLabel3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

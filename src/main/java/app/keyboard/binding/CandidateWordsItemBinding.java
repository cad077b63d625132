/*
 * Wraps a candidate-word item whose whole layout is a single TextView. There are no child lookups,
 * so the binding only holds that view, typed as a TextView.
 */
package app.keyboard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnofen.inputmethod.keyboard.R;

public final class CandidateWordsItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private CandidateWordsItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CandidateWordsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CandidateWordsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated with attach set to false, so parent only supplies layout
    // parameters and the add is done by hand below. Passing attachToParent as true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.candidate_words_item_simple_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CandidateWordsItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the view is not a TextView, this cast throws ClassCastException instead of the null
    // check's message.
    return new CandidateWordsItemBinding((TextView) rootView);
  }
}

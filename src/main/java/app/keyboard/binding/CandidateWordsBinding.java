/*
 * Gives typed access to the candidate-word strip: inflateInto adds the layout's views to a
 * container the caller supplies, then bind finds the close icon, the more icon and the
 * RecyclerView under that container. A binding is built only when all three are found. Otherwise
 * bind throws with the resource name of the first id it could not find, so a caller never gets a
 * half-filled binding.
 */
package app.keyboard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velnofen.inputmethod.keyboard.R;

public final class CandidateWordsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView closeCandidateIcon;

  @NonNull
  public final ImageView moreCandidateIcon;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so none of these fields can
   * be null.
   */
  private CandidateWordsBinding(@NonNull View rootView, @NonNull ImageView closeCandidateIcon,
      @NonNull ImageView moreCandidateIcon, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.closeCandidateIcon = closeCandidateIcon;
    this.moreCandidateIcon = moreCandidateIcon;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CandidateWordsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step assigns id before it searches, so on a break id still holds the lookup that
    // failed. If several views are missing, the order of the checks decides which name is
    // reported.
    missingId: {
      id = R.id.close_candidate;
      ImageView closeCandidateIcon = rootView.findViewById(id);
      if (closeCandidateIcon == null) {
        break missingId;
      }

      id = R.id.more_candidate;
      ImageView moreCandidateIcon = rootView.findViewById(id);
      if (moreCandidateIcon == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new CandidateWordsBinding(rootView, closeCandidateIcon, moreCandidateIcon,
          recyclerView);
    }
    // getResourceName turns the numeric id into its full resource name. For example, a layout that
    // has both icons but no recycler_view fails at the third check and reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CandidateWordsBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Without this check, a null parent would make inflate return an unattached view, and bind
    // would then dereference null; failing here names the argument instead.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // Because the root is not null, this overload attaches the inflated views to parent. That is
    // why bind searches parent, and why getRoot returns the parent rather than the inflated
    // layout.
    inflater.inflate(R.layout.candidate_words_simple_layout, parent);
    return bind(parent);
  }
}

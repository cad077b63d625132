/*
 * Binds the two child views of layout_case_item_detail to final fields: an image found under
 * caseIv and a text found under caseName. inflate creates the tree and delegates to bind. bind
 * looks up both ids in that order, throws naming the first one absent, and otherwise wraps them
 * with the root.
 */
package app.chat.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syvadex.lovechat.R;

/**
 * View binding for layout_case_item_detail.xml.
 */
public final class CaseItemDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView caseIcon;

  @NonNull
  public final TextView caseName;

  private CaseItemDetailBinding(@NonNull ConstraintLayout root, @NonNull ImageView caseIcon,
      @NonNull TextView caseName) {
    this.root = root;
    this.caseIcon = caseIcon;
    this.caseName = caseName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CaseItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaseItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToRoot is false keeps the returned root as the item's own
    // view; attachment happens only in the addView branch.
    View root = inflater.inflate(R.layout.layout_case_item_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaseItemDetailBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps to the error path with id still set, so if caseIv is absent, caseName is never
    // looked up.
    missingId: {
      id = R.id.caseIv;
      ImageView caseIcon = rootView.findViewById(id);
      if (caseIcon == null) {
        break missingId;
      }

      id = R.id.caseName;
      TextView caseName = rootView.findViewById(id);
      if (caseName == null) {
        break missingId;
      }

      return new CaseItemDetailBinding((ConstraintLayout) rootView, caseIcon, caseName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

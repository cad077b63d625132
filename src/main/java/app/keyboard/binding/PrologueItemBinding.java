/*
 * Binds the keyboard_prologue_item_layout tree, a RelativeLayout that holds an icon, a content
 * LinearLayout, a PAGView used as a loading view and a title TextView. inflate passes the tree to
 * bind, which finds these four children in order and throws on the first one that is missing. The
 * loading view is a PAGView from the libpag library, so that library must be present for the
 * binding to load.
 */
package app.keyboard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnofen.inputmethod.keyboard.R;

import org.libpag.PAGView;

public final class PrologueItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView prologueIcon;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final PAGView loadingView;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances only come from bind, after all four children have been found.
   */
  private PrologueItemBinding(@NonNull RelativeLayout root, @NonNull ImageView prologueIcon,
      @NonNull LinearLayout content, @NonNull PAGView loadingView, @NonNull TextView title) {
    this.root = root;
    this.prologueIcon = prologueIcon;
    this.content = content;
    this.loadingView = loadingView;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PrologueItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrologueItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; attaching is done by the
    // addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.keyboard_prologue_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrologueItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing child; for
    // example, a missing ll_content means loading_view and tv_title are never searched.
    missingId: {
      id = R.id.iv_prologue;
      ImageView prologueIcon = rootView.findViewById(id);
      if (prologueIcon == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.loading_view;
      PAGView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the tree is not a RelativeLayout.
      return new PrologueItemBinding((RelativeLayout) rootView, prologueIcon, content, loadingView,
          title);
    }
    // Resolves the missing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

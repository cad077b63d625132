/*
 * Wraps the rv_item_msg layout, whose root is itself a MsgItem view, and looks up no child views;
 * inflate builds the layout and passes its root to bind, which only checks the root for null and
 * casts it.
 */
package app.mine.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnofen.inputmethod.mine.R;
import com.velnofen.inputmethod.mine.widget.MsgItem;

public final class MsgItemBinding implements ViewBinding {
  @NonNull
  private final MsgItem rootView;

  private MsgItemBinding(@NonNull MsgItem rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MsgItem getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps attaching in this method's hands; addView below throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.rv_item_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgItemBinding bind(@NonNull View rootView) {
    // bind does no ID lookups, so this null check is its only failure path besides the cast below,
    // which throws ClassCastException if the root is not a MsgItem.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MsgItemBinding((MsgItem) rootView);
  }
}

/*
 * Binds the item_scripting layout, a FrameLayout root with a single RecyclerView child. bind
 * throws a NullPointerException naming second_recycler_view when that child is absent.
 */
package app.chat.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.syvadex.lovechat.R;

public final class ItemScriptingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView secondRecyclerView;

  private ItemScriptingBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView secondRecyclerView) {
    this.rootView = rootView;
    this.secondRecyclerView = secondRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScriptingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScriptingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so a given parent only supplies layout params. attachToParent set to true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_scripting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScriptingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.second_recycler_view;
      RecyclerView secondRecyclerView = rootView.findViewById(id);
      if (secondRecyclerView == null) {
        break missingId;
      }

      // The cast means the root passed to bind must be a FrameLayout, or ClassCastException is
      // thrown.
      return new ItemScriptingBinding((FrameLayout) rootView, secondRecyclerView);
    }
    // Reached only when second_recycler_view was not found, because that is the block's one break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

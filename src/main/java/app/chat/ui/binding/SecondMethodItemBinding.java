/*
 * Binds the single text view of item_second_method to a final field beside its FrameLayout root.
 * inflate creates the view tree, and bind looks up the title id, returning the binding or throwing
 * a NullPointerException that names the id.
 */
package app.chat.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kwad.sdk.R;

/**
 * View binding for item_second_method.xml.
 */
public final class SecondMethodItemBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, so bind's cast requires the layout's top element to be a FrameLayout.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final TextView title;

  private SecondMethodItemBinding(@NonNull FrameLayout root, @NonNull TextView title) {
    this.root = root;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static SecondMethodItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecondMethodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only; attachment happens through addView, so bind
    // receives the item root rather than the parent.
    View root = inflater.inflate(com.syvadex.lovechat.R.layout.item_second_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecondMethodItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.kwad.sdk.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new SecondMethodItemBinding((FrameLayout) rootView, title);
    }
    // Reached after the failed title lookup; resolves the id to its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

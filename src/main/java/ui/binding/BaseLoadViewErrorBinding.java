/*
 * Wraps an inflated error layout and holds typed references to its icon, reload and title views,
 * so callers reach them without repeated lookups. Both inflate overloads end in bind, which
 * searches the root for each required id in turn and throws on the first one absent. The root must
 * be a LinearLayout, because bind casts it.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnofen.ui.R;

public final class BaseLoadViewErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView reload;

  @NonNull
  public final TextView title;

  private BaseLoadViewErrorBinding(@NonNull LinearLayout root, @NonNull ImageView icon,
      @NonNull TextView reload, @NonNull TextView title) {
    this.root = root;
    this.icon = icon;
    this.reload = reload;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BaseLoadViewErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLoadViewErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater apply the parent's layout params to the
    // root. Attaching is done separately below, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.base_load_view_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLoadViewErrorBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.iv_empty;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_reload;
      TextView reload = rootView.findViewById(id);
      if (reload == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new BaseLoadViewErrorBinding((LinearLayout) rootView, icon, reload, title);
    }
    // id still holds the last id tried. For example, if tv_reload is absent, the message names
    // tv_reload in the form package:id/tv_reload, and tv_title is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

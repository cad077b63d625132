/*
 * Binds the view_permission_setting_item layout into a caller-supplied parent instead of owning a
 * separate root. inflate adds the layout's content to the parent and then binds against the parent
 * itself. bind resolves five child IDs in order and keeps the view it was given as the root, typed
 * only as View. Instances never change after construction, and construction requires every ID to
 * resolve.
 */
package app.mine.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velnofen.inputmethod.mine.R;

public final class PermissionSettingItemBinding implements ViewBinding {
  /**
   * Holds whatever view bind received; after inflate this is the parent container, not a view
   * created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View baseline;

  @NonNull
  public final ImageView arrowRight;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView doSetting;

  @NonNull
  public final TextView title;

  private PermissionSettingItemBinding(@NonNull View rootView, @NonNull View baseline,
      @NonNull ImageView arrowRight, @NonNull TextView description, @NonNull TextView doSetting,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.baseline = baseline;
    this.arrowRight = arrowRight;
    this.description = description;
    this.doSetting = doSetting;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Attaching is mandatory in this inflate, so a null parent is rejected up front with a
    // NullPointerException whose message is the parameter name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated content to parent, so
    // the lookups that follow search the parent's whole tree.
    inflater.inflate(R.layout.view_permission_setting_item, parent);
    return bind(parent);
  }

  @NonNull
  public static PermissionSettingItemBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing ID is reported.
    int id;
    // id is set before each lookup, so a break leaves the first failing ID; if baseline is
    // missing, the error names baseline regardless of the other four.
    missingId: {
      id = R.id.baseline;
      View baseline = rootView.findViewById(id);
      if (baseline == null) {
        break missingId;
      }

      id = R.id.ic_arrow_right;
      ImageView arrowRight = rootView.findViewById(id);
      if (arrowRight == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.tv_dosetting;
      TextView doSetting = rootView.findViewById(id);
      if (doSetting == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // No cast is needed because the root is stored as a plain View.
      return new PermissionSettingItemBinding(rootView, baseline, arrowRight, description, doSetting,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

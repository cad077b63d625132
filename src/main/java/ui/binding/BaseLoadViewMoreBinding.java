/*
 * Gives typed access to the pag_more view of the load-more layout. inflateInto adds the layout's
 * content to a caller-supplied parent and then binds that parent itself, so getRoot returns the
 * parent, not a newly created view.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velnofen.ui.R;

import org.libpag.PAGView;

public final class BaseLoadViewMoreBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final PAGView pagMore;

  private BaseLoadViewMoreBinding(@NonNull View root, @NonNull PAGView pagMore) {
    this.root = root;
    this.pagMore = pagMore;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static BaseLoadViewMoreBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating, so a null parent fails with a named exception rather than inside
    // the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The two-argument inflate attaches to a non-null parent, so the inflated views are already
    // children of parent when bind searches it.
    inflater.inflate(R.layout.base_load_view_more, parent);

    return bind(parent);
  }

  @NonNull
  public static BaseLoadViewMoreBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.pag_more;
      PAGView pagMore = rootView.findViewById(id);
      if (pagMore == null) {
        break missingId;
      }

      return new BaseLoadViewMoreBinding(rootView, pagMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds activity_emoticons_list, a ConstraintLayout root, to eight typed child views: back, search
 * and clear controls, a search container, a loading view, a SmartRefreshLayout and a RecyclerView.
 * Both inflate overloads funnel into bind, which resolves the eight IDs in a fixed order. bind
 * throws a NullPointerException naming the first ID not found, so a returned binding never has a
 * null field.
 */
package app.chat.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velnofen.ui.loadingview.BaseLoadingView;
import com.syvadex.lovechat.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class EmoticonsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView emojiList;

  @NonNull
  public final ImageView inputClear;

  @NonNull
  public final BaseLoadingView loadingView;

  @NonNull
  public final ImageView pageBack;

  /**
   * Typed as TextView, so an EditText under this ID also fits, since EditText extends TextView.
   * Without a cast, only TextView methods are available.
   */
  @NonNull
  public final TextView searchInput;

  @NonNull
  public final ImageView searchTag;

  @NonNull
  public final SmartRefreshLayout smartLayout;

  @NonNull
  public final RelativeLayout topSearch;

  private EmoticonsListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView emojiList,
      @NonNull ImageView inputClear, @NonNull BaseLoadingView loadingView,
      @NonNull ImageView pageBack, @NonNull TextView searchInput, @NonNull ImageView searchTag,
      @NonNull SmartRefreshLayout smartLayout, @NonNull RelativeLayout topSearch) {
    this.rootView = rootView;
    this.emojiList = emojiList;
    this.inputClear = inputClear;
    this.loadingView = loadingView;
    this.pageBack = pageBack;
    this.searchInput = searchInput;
    this.searchTag = searchTag;
    this.smartLayout = smartLayout;
    this.topSearch = topSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmoticonsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmoticonsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if non-null, provides layout params without attaching; attachToParent true with a
    // null parent would throw on addView.
    View root = inflater.inflate(R.layout.activity_emoticons_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmoticonsListBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // The lookup order decides which ID is reported when several are missing. For example, if
      // both emojiRv and pageBack are absent, the error names emojiRv because it is checked first.
      id = R.id.emojiRv;
      RecyclerView emojiList = rootView.findViewById(id);
      if (emojiList == null) {
        break missingId;
      }

      id = R.id.inputClear;
      ImageView inputClear = rootView.findViewById(id);
      if (inputClear == null) {
        break missingId;
      }

      // This ID comes from a different package's R class rather than the imported one, so it must
      // match the ID actually set on the loading view in this layout. The error path still names
      // it, because getResourceName resolves any ID known to the root's Resources.
      id = com.velnofen.lovechat.R.id.loading;
      BaseLoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.pageBack;
      ImageView pageBack = rootView.findViewById(id);
      if (pageBack == null) {
        break missingId;
      }

      id = R.id.searchInput;
      TextView searchInput = rootView.findViewById(id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.searchTag;
      ImageView searchTag = rootView.findViewById(id);
      if (searchTag == null) {
        break missingId;
      }

      id = R.id.smartLayout;
      SmartRefreshLayout smartLayout = rootView.findViewById(id);
      if (smartLayout == null) {
        break missingId;
      }

      id = R.id.topSearch;
      RelativeLayout topSearch = rootView.findViewById(id);
      if (topSearch == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new EmoticonsListBinding((ConstraintLayout) rootView, emojiList, inputClear,
          loadingView, pageBack, searchInput, searchTag, smartLayout, topSearch);
    }
    // id is the last value assigned before the break. For example, it is R.id.searchTag when every
    // earlier view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the views of the search screen layout fragment_case: a top search bar with input, clear
 * and cancel controls, a tab strip, a paging container and a loading view. inflate creates the
 * layout detached, optionally adds it to a parent, then calls bind. bind resolves eight child ids
 * in a fixed order and throws on the first one missing. Once construction succeeds, callers get
 * every view as a non-null field; the root must be a ConstraintLayout.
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
import androidx.viewbinding.ViewBinding;

import com.commonx.uix.viewpager.ViewPagerX;
import com.velnofen.ui.loadingview.BaseLoadingView;
import com.syvadex.lovechat.R;
import com.ogaclejapan.smarttablayout.ClientSmartTabLayout;

public final class SearchFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final ImageView inputClear;

  @NonNull
  public final ClientSmartTabLayout tabLayout;

  @NonNull
  public final BaseLoadingView loadingView;

  /**
   * Declared as a TextView, so the view found under R.id.searchInput only needs to be a TextView
   * or a subclass; the binding itself adds no input handling.
   */
  @NonNull
  public final TextView searchInput;

  @NonNull
  public final ImageView searchTag;

  @NonNull
  public final RelativeLayout topSearch;

  @NonNull
  public final ViewPagerX viewPager;

  private SearchFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelText,
      @NonNull ImageView inputClear, @NonNull ClientSmartTabLayout tabLayout,
      @NonNull BaseLoadingView loadingView, @NonNull TextView searchInput,
      @NonNull ImageView searchTag, @NonNull RelativeLayout topSearch,
      @NonNull ViewPagerX viewPager) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.inputClear = inputClear;
    this.tabLayout = tabLayout;
    this.loadingView = loadingView;
    this.searchInput = searchInput;
    this.searchTag = searchTag;
    this.topSearch = topSearch;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent layout params, and the result is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching manually means bind always gets the layout root, never the
    // parent. With attachToParent true, the parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.fragment_case, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several views are missing: cancelTv is
      // checked first and view_pager last.
      id = R.id.cancelTv;
      TextView cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.inputClear;
      ImageView inputClear = rootView.findViewById(id);
      if (inputClear == null) {
        break missingId;
      }

      id = R.id.lay_tab;
      ClientSmartTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // This id comes from com.velnofen.lovechat.R, not the imported R, so the loading view in the
      // layout must carry that exact id.
      id = com.velnofen.lovechat.R.id.loading;
      BaseLoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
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

      id = R.id.topSearch;
      RelativeLayout topSearch = rootView.findViewById(id);
      if (topSearch == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPagerX viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // All eight lookups have succeeded at this point. The cast of the root is the only remaining
      // failure: a ClassCastException if the root is not a ConstraintLayout.
      return new SearchFragmentBinding((ConstraintLayout) rootView, cancelText, inputClear,
          tabLayout, loadingView, searchInput, searchTag, topSearch, viewPager);
    }
    // getResourceName turns the stored id into its full package:type/entry name for the message,
    // for example view_pager's name if only the pager is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

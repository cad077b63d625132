/*
 * Binds the search screen layout to eleven typed child views plus its RelativeLayout root. inflate
 * creates the tree from the search activity layout, optionally adds it to a parent and passes the
 * root to bind. bind looks each child up by id in a fixed order. On the first absent child it
 * stops and throws a NullPointerException naming that id. On success it builds the binding through
 * the private constructor, so every field is set and non-null.
 */
package app.chat.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.commonx.uix.viewpager.ViewPagerX;
import com.velnofen.lovechat.R;
import com.ogaclejapan.smarttablayout.ClientSmartTabLayout;
import com.youth.banner.Banner;

public final class LoveSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final ImageView searchIcon;

  /**
   * Third-party widget types, such as this tab layout, ViewPagerX and Banner, must match the
   * classes declared in the layout. Otherwise the assignment from findViewById fails with
   * ClassCastException.
   */
  @NonNull
  public final ClientSmartTabLayout tabLayout;

  @NonNull
  public final LinearLayout hotSearchKeyLayout;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final LinearLayout voiceToneLayout;

  @NonNull
  public final RecyclerView hotTagList;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final ViewPagerX viewPager;

  @NonNull
  public final Banner voiceBanner;

  /**
   * Private, so bindings come only from bind or inflate, which ensure every argument was found.
   */
  private LoveSearchBinding(@NonNull RelativeLayout rootView, @NonNull EditText inputEdit,
      @NonNull ImageView clearIcon, @NonNull ImageView searchIcon,
      @NonNull ClientSmartTabLayout tabLayout, @NonNull LinearLayout hotSearchKeyLayout,
      @NonNull LinearLayout searchLayout, @NonNull LinearLayout voiceToneLayout,
      @NonNull RecyclerView hotTagList, @NonNull TextView cancelText,
      @NonNull ViewPagerX viewPager, @NonNull Banner voiceBanner) {
    this.rootView = rootView;
    this.inputEdit = inputEdit;
    this.clearIcon = clearIcon;
    this.searchIcon = searchIcon;
    this.tabLayout = tabLayout;
    this.hotSearchKeyLayout = hotSearchKeyLayout;
    this.searchLayout = searchLayout;
    this.voiceToneLayout = voiceToneLayout;
    this.hotTagList = hotTagList;
    this.cancelText = cancelText;
    this.viewPager = viewPager;
    this.voiceBanner = voiceBanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoveSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoveSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is this layout's root. When attachToParent is
    // true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_love_search_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoveSearchBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id holding that view's id.
    int id;
    missingId: {
      // Lookup order follows the ids alphabetically, from et_input to voice_banner. Only the first
      // absent view is reported, so a layout missing both iv_clear and tv_cancel names only
      // iv_clear.
      id = R.id.et_input;
      EditText inputEdit = rootView.findViewById(id);
      if (inputEdit == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView clearIcon = rootView.findViewById(id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView searchIcon = rootView.findViewById(id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.lay_tab;
      ClientSmartTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.ll_hot_search_key;
      LinearLayout hotSearchKeyLayout = rootView.findViewById(id);
      if (hotSearchKeyLayout == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.ll_voice_tone;
      LinearLayout voiceToneLayout = rootView.findViewById(id);
      if (voiceToneLayout == null) {
        break missingId;
      }

      id = R.id.rv_hot_tags;
      RecyclerView hotTagList = rootView.findViewById(id);
      if (hotTagList == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPagerX viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.voice_banner;
      Banner voiceBanner = rootView.findViewById(id);
      if (voiceBanner == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top view is not a
      // RelativeLayout, even after all eleven children were found.
      return new LoveSearchBinding((RelativeLayout) rootView, inputEdit, clearIcon, searchIcon,
          tabLayout, hotSearchKeyLayout, searchLayout, voiceToneLayout, hotTagList, cancelText,
          viewPager, voiceBanner);
    }
    // Resolves the id left by the break into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

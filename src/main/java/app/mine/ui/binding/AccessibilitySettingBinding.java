/*
 * Holds direct references to the views of the activity_global_accessibility_setting layout, whose
 * root is a LinearLayout: five ImSwitchSettingItem switches, a baseline view, an ImageView and the
 * toOpen TextView. Callers either call inflate, which builds the layout and hands its root to
 * bind, or call bind on a view tree they already have. Both routes end in the same lookup of all
 * eight child IDs. An instance is built only when every ID resolves, and its fields never change
 * afterwards.
 */
package app.mine.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnofen.inputmethod.mine.R;
import com.syvadex.lovechat.widget.ImSwitchSettingItem;

public final class AccessibilitySettingBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as LinearLayout because bind casts the
   * root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImSwitchSettingItem appSetting;

  @NonNull
  public final View baseline;

  @NonNull
  public final ImSwitchSettingItem douyinSetting;

  @NonNull
  public final ImageView ivCourse;

  @NonNull
  public final ImSwitchSettingItem kuaishouSetting;

  @NonNull
  public final TextView toOpen;

  @NonNull
  public final ImSwitchSettingItem toutiaoSetting;

  @NonNull
  public final ImSwitchSettingItem wechatSetting;

  /**
   * Private so that bind is the only way to build an instance, which guarantees every field was
   * found non-null.
   */
  private AccessibilitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImSwitchSettingItem appSetting, @NonNull View baseline,
      @NonNull ImSwitchSettingItem douyinSetting, @NonNull ImageView ivCourse,
      @NonNull ImSwitchSettingItem kuaishouSetting, @NonNull TextView toOpen,
      @NonNull ImSwitchSettingItem toutiaoSetting, @NonNull ImSwitchSettingItem wechatSetting) {
    this.rootView = rootView;
    this.appSetting = appSetting;
    this.baseline = baseline;
    this.douyinSetting = douyinSetting;
    this.ivCourse = ivCourse;
    this.kuaishouSetting = kuaishouSetting;
    this.toOpen = toOpen;
    this.toutiaoSetting = toutiaoSetting;
    this.wechatSetting = wechatSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessibilitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no layout params from a container, and the false flag keeps the
    // overload below from calling addView on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessibilitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params for the
    // root, while attaching stays under this method's control; the returned view is the layout's
    // own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_global_accessibility_setting, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException, so
      // callers must pass both together.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessibilitySettingBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing ID is reported.
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this labeled block
    // leaves id holding the first ID that failed; if app_setting and baseline resolve but the
    // third ID does not, id holds that third ID and the remaining five are never searched.
    missingId: {
      id = R.id.app_setting;
      // findViewById searches rootView itself and all its descendants and returns null when
      // nothing matches.
      ImSwitchSettingItem appSetting = rootView.findViewById(id);
      if (appSetting == null) {
        break missingId;
      }

      id = R.id.baseline;
      View baseline = rootView.findViewById(id);
      if (baseline == null) {
        break missingId;
      }

      id = R.id.douyin_setting;
      ImSwitchSettingItem douyinSetting = rootView.findViewById(id);
      if (douyinSetting == null) {
        break missingId;
      }

      id = R.id.iv_course;
      ImageView ivCourse = rootView.findViewById(id);
      if (ivCourse == null) {
        break missingId;
      }

      id = R.id.kuaishou_setting;
      ImSwitchSettingItem kuaishouSetting = rootView.findViewById(id);
      if (kuaishouSetting == null) {
        break missingId;
      }

      id = R.id.to_open;
      TextView toOpen = rootView.findViewById(id);
      if (toOpen == null) {
        break missingId;
      }

      id = R.id.toutiao_setting;
      ImSwitchSettingItem toutiaoSetting = rootView.findViewById(id);
      if (toutiaoSetting == null) {
        break missingId;
      }

      id = R.id.wechat_setting;
      ImSwitchSettingItem wechatSetting = rootView.findViewById(id);
      if (wechatSetting == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout, even when
      // every child ID was found.
      return new AccessibilitySettingBinding((LinearLayout) rootView, appSetting, baseline,
          douyinSetting, ivCourse, kuaishouSetting, toOpen, toutiaoSetting, wechatSetting);
    }
    // Turns the numeric ID into its full resource name, so the message shows a readable
    // package:type/entry name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the sixteen child views of the ad material layout, so callers can
 * reach them without repeated lookups. inflate attaches the layout under a parent that the caller
 * supplies, then passes that same parent to bind. bind resolves every child by ID in a fixed order
 * and builds the instance, or throws and names the first ID it could not find. The private
 * constructor sets each field once, so an instance reflects the views that were present when bind
 * ran.
 */
package app.mine.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.commonx.imageload.ImageViewX;
import com.velnofen.common.widget.NiceImageView;
import com.velnofen.common.widget.RoundAngleFrameLayout;
import com.velnofen.inputmethod.mine.R;
import com.valsanor.bbb.e.display.MediaView;

import java.util.Objects;

import org.libpag.PAGView;

/**
 * 素材广告view 【view binding】
 */
public final class AdMaterialViewBinding implements ViewBinding {
  /**
   * The view that bind was called with; after inflate this is the caller's parent group, not a
   * view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout adActionContainer;

  @NonNull
  public final PAGView adBtnAnim;

  @NonNull
  public final RoundAngleFrameLayout adCardContent;

  @NonNull
  public final ImageViewX adIcon;

  @NonNull
  public final TextView advActionView;

  @NonNull
  public final NiceImageView advLabelPreview;

  @NonNull
  public final MediaView advMediaView;

  @NonNull
  public final TextView advTitleView;

  @NonNull
  public final ImageView blurBg;

  @NonNull
  public final FrameLayout flAdIcon;

  @NonNull
  public final FrameLayout flDownload;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout layAdContent;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvRecomand;

  @NonNull
  public final TextView tvSource;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so no field of a built
   * instance is ever null.
   */
  private AdMaterialViewBinding(@NonNull View rootView, @NonNull ConstraintLayout adActionContainer,
      @NonNull PAGView adBtnAnim, @NonNull RoundAngleFrameLayout adCardContent,
      @NonNull ImageViewX adIcon, @NonNull TextView advActionView,
      @NonNull NiceImageView advLabelPreview, @NonNull MediaView advMediaView,
      @NonNull TextView advTitleView, @NonNull ImageView blurBg, @NonNull FrameLayout flAdIcon,
      @NonNull FrameLayout flDownload, @NonNull ImageView ivClose,
      @NonNull RelativeLayout layAdContent, @NonNull LinearLayout llTitle,
      @NonNull TextView tvRecomand, @NonNull TextView tvSource) {
    this.rootView = rootView;
    this.adActionContainer = adActionContainer;
    this.adBtnAnim = adBtnAnim;
    this.adCardContent = adCardContent;
    this.adIcon = adIcon;
    this.advActionView = advActionView;
    this.advLabelPreview = advLabelPreview;
    this.advMediaView = advMediaView;
    this.advTitleView = advTitleView;
    this.blurBg = blurBg;
    this.flAdIcon = flAdIcon;
    this.flDownload = flDownload;
    this.ivClose = ivClose;
    this.layAdContent = layAdContent;
    this.llTitle = llTitle;
    this.tvRecomand = tvRecomand;
    this.tvSource = tvSource;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdMaterialViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast on a null parent, because the next call attaches to it and bind then searches it.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent and returns parent; that return value is not needed here.
    inflater.inflate(R.layout.adv_material_view_mine, parent);
    // Binding parent makes the parent group the binding root, and each lookup searches everything
    // under it, not just the newly inflated views.
    return bind(parent);
  }

  @NonNull
  public static AdMaterialViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor call while id
    // still holds the ID that was not found. For example, if ad_card_content is absent, id equals
    // R.id.ad_card_content, and only the two earlier lookups have succeeded.
    missingId: {
      id = R.id.adActionContainer;
      ConstraintLayout adActionContainer = rootView.findViewById(id);
      if (adActionContainer == null) {
        break missingId;
      }

      id = R.id.ad_btn_anim;
      PAGView adBtnAnim = rootView.findViewById(id);
      if (adBtnAnim == null) {
        break missingId;
      }

      id = R.id.ad_card_content;
      RoundAngleFrameLayout adCardContent = rootView.findViewById(id);
      if (adCardContent == null) {
        break missingId;
      }

      id = R.id.ad_icon;
      ImageViewX adIcon = rootView.findViewById(id);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.adv_action_view;
      TextView advActionView = rootView.findViewById(id);
      if (advActionView == null) {
        break missingId;
      }

      id = R.id.adv_label_preview;
      NiceImageView advLabelPreview = rootView.findViewById(id);
      if (advLabelPreview == null) {
        break missingId;
      }

      id = R.id.adv_media_view;
      MediaView advMediaView = rootView.findViewById(id);
      if (advMediaView == null) {
        break missingId;
      }

      // The ID name adv_title_c_view differs from the field name advTitleView, so searching the
      // layout for the field name will not find this view.
      id = R.id.adv_title_c_view;
      TextView advTitleView = rootView.findViewById(id);
      if (advTitleView == null) {
        break missingId;
      }

      id = R.id.blur_bg;
      ImageView blurBg = rootView.findViewById(id);
      if (blurBg == null) {
        break missingId;
      }

      id = R.id.fl_ad_icon;
      FrameLayout flAdIcon = rootView.findViewById(id);
      if (flAdIcon == null) {
        break missingId;
      }

      id = R.id.fl_download;
      FrameLayout flDownload = rootView.findViewById(id);
      if (flDownload == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lay_ad_content;
      RelativeLayout layAdContent = rootView.findViewById(id);
      if (layAdContent == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tv_recomand;
      TextView tvRecomand = rootView.findViewById(id);
      if (tvRecomand == null) {
        break missingId;
      }

      id = R.id.tv_source;
      TextView tvSource = rootView.findViewById(id);
      if (tvSource == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned a view; the arguments must follow the
      // constructor's parameter order.
      return new AdMaterialViewBinding(rootView, adActionContainer, adBtnAnim, adCardContent,
          adIcon, advActionView, advLabelPreview, advMediaView, advTitleView, blurBg, flAdIcon,
          flDownload, ivClose, layAdContent, llTitle, tvRecomand, tvSource);
    }
    // getResourceName turns the ID left in id into its full package:type/entry name, which makes
    // the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child is reported by throwing, so a partly filled binding is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

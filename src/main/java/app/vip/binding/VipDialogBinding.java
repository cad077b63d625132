/*
 * Holds typed references to the views of the layout_vip layout so callers reach them without
 * looking them up again. Instances come only from bind, either called directly on an existing view
 * tree or reached through inflate, which inflates the layout and passes its root to bind. bind
 * looks up every id in a fixed order and constructs the object only when all of them are found, so
 * every public field is non-null once an instance exists. The v1 subtree is wrapped in its own
 * VipProtocolBinding, whose bind runs its own lookups and can throw for its own ids.
 */
package app.vip.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.velnofen.inputmethod.vip.R;
import com.velnofen.inputmethod.vip.view.VipPay;
import com.velnofen.inputmethod.vip.view.VipUserInfo;
import com.velnofen.ui.CommonCheckBox;
import com.velnofen.ui.loadingview.BaseLoadingView;

import org.libpag.PAGView;

public final class VipDialogBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding root type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView oriPriceText;

  @NonNull
  public final TextView buyButton;

  @NonNull
  public final CommonCheckBox agreeCheckBox;

  @NonNull
  public final FrameLayout bottomLayout;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView serviceImage;

  @NonNull
  public final BaseLoadingView loadingView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final View topBarBg;

  @NonNull
  public final TextView policyText;

  @NonNull
  public final TextView priceTagText;

  @NonNull
  public final VipUserInfo userInfo;

  /**
   * A nested binding for the v1 subtree, not a view; the views inside v1 are reached through its
   * fields.
   */
  @NonNull
  public final VipProtocolBinding vipBinding;

  @NonNull
  public final PAGView buyAnim;

  @NonNull
  public final VipPay vipPay;

  /**
   * Private, so bind is the only way to build an instance; it stores references without checking
   * them and relies on bind having rejected nulls first.
   */
  private VipDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView priceText,
      @NonNull TextView oriPriceText, @NonNull TextView buyButton,
      @NonNull CommonCheckBox agreeCheckBox, @NonNull FrameLayout bottomLayout,
      @NonNull ImageView backImage, @NonNull ImageView serviceImage,
      @NonNull BaseLoadingView loadingView, @NonNull NestedScrollView scrollView,
      @NonNull LinearLayout topBar, @NonNull View topBarBg, @NonNull TextView policyText,
      @NonNull TextView priceTagText, @NonNull VipUserInfo userInfo, @NonNull VipProtocolBinding vipBinding,
      @NonNull PAGView buyAnim, @NonNull VipPay vipPay) {
    this.rootView = rootView;
    this.priceText = priceText;
    this.oriPriceText = oriPriceText;
    this.buyButton = buyButton;
    this.agreeCheckBox = agreeCheckBox;
    this.bottomLayout = bottomLayout;
    this.backImage = backImage;
    this.serviceImage = serviceImage;
    this.loadingView = loadingView;
    this.scrollView = scrollView;
    this.topBar = topBar;
    this.topBarBg = topBarBg;
    this.policyText = policyText;
    this.priceTagText = priceTagText;
    this.userInfo = userInfo;
    this.vipBinding = vipBinding;
    this.buyAnim = buyAnim;
    this.vipPay = vipPay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater builds no layout params from a parent for the root, and the root
   * is attached nowhere.
   */
  @NonNull
  public static VipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false here because inflating with true would return the parent, not the
   * layout's own root that bind needs. A non-null parent still supplies layout params for the
   * root. attachToParent true requires a non-null parent, since addView is called on it.
   */
  @NonNull
  public static VipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds these ids, because findViewById searches the root and all
   * of its descendants. The root itself must be a RelativeLayout, or the cast at the end throws
   * ClassCastException.
   */
  @NonNull
  public static VipDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The checking order decides which id gets reported. For example, if b_price is present but
      // bori_price and cb_agree are both absent, the exception names bori_price.
      id = R.id.b_price;
      TextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.bori_price;
      TextView oriPriceText = rootView.findViewById(id);
      if (oriPriceText == null) {
        break missingId;
      }

      id = R.id.btn_tobevip;
      TextView buyButton = rootView.findViewById(id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.cb_agree;
      CommonCheckBox agreeCheckBox = rootView.findViewById(id);
      if (agreeCheckBox == null) {
        break missingId;
      }

      id = R.id.fl_bottom;
      FrameLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.iv_service;
      ImageView serviceImage = rootView.findViewById(id);
      if (serviceImage == null) {
        break missingId;
      }

      id = R.id.loading;
      BaseLoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.top_bar;
      LinearLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.top_bar_bg;
      View topBarBg = rootView.findViewById(id);
      if (topBarBg == null) {
        break missingId;
      }

      id = R.id.tv_policy;
      TextView policyText = rootView.findViewById(id);
      if (policyText == null) {
        break missingId;
      }

      id = R.id.tv_price_tag;
      TextView priceTagText = rootView.findViewById(id);
      if (priceTagText == null) {
        break missingId;
      }

      id = R.id.user_info;
      VipUserInfo userInfo = rootView.findViewById(id);
      if (userInfo == null) {
        break missingId;
      }

      // v1 must be found before VipProtocolBinding.bind is called. Only the object that call returns is
      // stored, as vipBinding; v1 itself is not kept.
      id = R.id.v1;
      View v1 = rootView.findViewById(id);
      if (v1 == null) {
        break missingId;
      }
      // If againGet or tv_notice is missing under v1, this call throws with that id, and
      // vip_buy_anim and vip_pay are never checked.
      VipProtocolBinding vipBinding = VipProtocolBinding.bind(v1);

      id = R.id.vip_buy_anim;
      PAGView buyAnim = rootView.findViewById(id);
      if (buyAnim == null) {
        break missingId;
      }

      id = R.id.vip_pay;
      VipPay vipPay = rootView.findViewById(id);
      if (vipPay == null) {
        break missingId;
      }

      // This line is reached only when every lookup above succeeded, so all of the arguments are
      // non-null.
      return new VipDialogBinding((RelativeLayout) rootView, priceText, oriPriceText, buyButton,
          agreeCheckBox, bottomLayout, backImage, serviceImage, loadingView, scrollView, topBar,
          topBarBg, policyText, priceTagText, userInfo, vipBinding, buyAnim, vipPay);
    }
    // id still holds the last value assigned, which is the one whose lookup returned null.
    // getResourceName turns it into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

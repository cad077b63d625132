/*
 * Holds typed references to the children of the layout_vip_new layout, whose root is a
 * RelativeLayout. The inflate overloads inflate that layout without attaching it, add it to the
 * parent themselves when asked, and then hand the root to bind. bind looks up each child by id and
 * builds the instance through the private constructor. If any child is absent, bind throws a
 * NullPointerException naming that id instead, so a returned binding never has a null field.
 */
package app.vip.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnofen.inputmethod.vip.R;
import com.velnofen.ui.CommonCheckBox;
import com.velnofen.inputmethod.vip.view.VipPay;

public final class VipPayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonCheckBox cbAgree;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final FrameLayout flBuy;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivService;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final View topview;

  @NonNull
  public final TextView tvPolicyNew;

  @NonNull
  public final TextView tvSignManage;

  @NonNull
  public final TextView tvVipPriceDesc;

  @NonNull
  public final TextView tvZfbContent;

  @NonNull
  public final VideoView videoview;

  @NonNull
  public final VipPay vipPay;

  /**
   * Private so that bind is the only way to build an instance, which means every argument has
   * already been checked as non-null.
   */
  private VipPayBinding(@NonNull RelativeLayout rootView, @NonNull CommonCheckBox cbAgree,
      @NonNull FrameLayout flBottom, @NonNull FrameLayout flBuy, @NonNull ImageView ivBack,
      @NonNull ImageView ivService, @NonNull RelativeLayout topBar, @NonNull View topview,
      @NonNull TextView tvPolicyNew, @NonNull TextView tvSignManage,
      @NonNull TextView tvVipPriceDesc, @NonNull TextView tvZfbContent,
      @NonNull VideoView videoview, @NonNull VipPay vipPay) {
    this.rootView = rootView;
    this.cbAgree = cbAgree;
    this.flBottom = flBottom;
    this.flBuy = flBuy;
    this.ivBack = ivBack;
    this.ivService = ivService;
    this.topBar = topBar;
    this.topview = topview;
    this.tvPolicyNew = tvPolicyNew;
    this.tvSignManage = tvSignManage;
    this.tvVipPriceDesc = tvVipPriceDesc;
    this.tvZfbContent = tvZfbContent;
    this.videoview = videoview;
    this.vipPay = vipPay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view that was given to bind, already cast to RelativeLayout there.
    return rootView;
  }

  @NonNull
  public static VipPayBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater ignores the layout parameters declared on the XML root,
    // so the caller must supply them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false and calling addView afterwards means bind always gets the
    // inflated root; with attach true, LayoutInflater would return the parent instead. If
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_vip_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipPayBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that
    // failed, so the code after the block can report it; full success returns from inside the
    // block.
    missingId: {
      id = R.id.cb_agree;
      CommonCheckBox cbAgree = rootView.findViewById(id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.fl_bottom;
      FrameLayout flBottom = rootView.findViewById(id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.fl_buy;
      FrameLayout flBuy = rootView.findViewById(id);
      if (flBuy == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_service;
      ImageView ivService = rootView.findViewById(id);
      if (ivService == null) {
        break missingId;
      }

      id = R.id.top_bar;
      RelativeLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.topview;
      View topview = rootView.findViewById(id);
      if (topview == null) {
        break missingId;
      }

      id = R.id.tv_policy_new;
      TextView tvPolicyNew = rootView.findViewById(id);
      if (tvPolicyNew == null) {
        break missingId;
      }

      id = R.id.tv_sign_manage;
      TextView tvSignManage = rootView.findViewById(id);
      if (tvSignManage == null) {
        break missingId;
      }

      id = R.id.tv_vip_price_desc;
      TextView tvVipPriceDesc = rootView.findViewById(id);
      if (tvVipPriceDesc == null) {
        break missingId;
      }

      id = R.id.tv_zfb_content;
      TextView tvZfbContent = rootView.findViewById(id);
      if (tvZfbContent == null) {
        break missingId;
      }

      id = R.id.videoview;
      VideoView videoview = rootView.findViewById(id);
      if (videoview == null) {
        break missingId;
      }

      id = R.id.vip_pay;
      VipPay vipPay = rootView.findViewById(id);
      if (vipPay == null) {
        break missingId;
      }

      // rootView must really be a RelativeLayout; any other type throws ClassCastException here,
      // not the missing-view error.
      return new VipPayBinding((RelativeLayout) rootView, cbAgree, flBottom, flBuy, ivBack,
          ivService, topBar, topview, tvPolicyNew, tvSignManage, tvVipPriceDesc, tvZfbContent,
          videoview, vipPay);
    }
    // getResourceName returns the full "package:type/entry" form, so a missing fl_buy gives a
    // message ending in ":id/fl_buy".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

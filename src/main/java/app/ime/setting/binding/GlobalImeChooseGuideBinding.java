/*
 * Binds the activity_global_ime_choose_guide layout, whose RelativeLayout root holds a PAG
 * animation view, a tip LinearLayout and three text views. inflate creates the layout and passes
 * its root to bind. bind resolves each child by ID in a fixed order and either returns a fully
 * populated binding or throws an exception naming the missing ID.
 */
package app.ime.setting.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnofen.ime.setting.R;

import org.libpag.PAGView;

public final class GlobalImeChooseGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PAGView ivSwitch;

  @NonNull
  public final LinearLayout llTip;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  private GlobalImeChooseGuideBinding(@NonNull RelativeLayout rootView, @NonNull PAGView ivSwitch,
      @NonNull LinearLayout llTip, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3) {
    this.rootView = rootView;
    this.ivSwitch = ivSwitch;
    this.llTip = llTip;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GlobalImeChooseGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GlobalImeChooseGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the root take layout params from it; the optional
    // addView afterwards keeps the returned root the inflated view.
    View root = inflater.inflate(R.layout.activity_global_ime_choose_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GlobalImeChooseGuideBinding bind(@NonNull View rootView) {
    int id;
    // Checks stop at the first absent view. If iv_switch and tv_2 were both missing, only
    // iv_switch would be reported, because the lookups run in this order.
    missingId: {
      id = R.id.iv_switch;
      PAGView ivSwitch = rootView.findViewById(id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.ll_tip;
      LinearLayout llTip = rootView.findViewById(id);
      if (llTip == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      return new GlobalImeChooseGuideBinding((RelativeLayout) rootView, ivSwitch, llTip, tv1, tv2,
          tv3);
    }
    // getResourceName turns the numeric ID that caused the break into a readable resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

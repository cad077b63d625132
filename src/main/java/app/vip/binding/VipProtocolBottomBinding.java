/*
 * Binds the views of layout_vip_bottom_protocol_view under a ConstraintLayout root: nested
 * layouts, step rows, text views, a close image and a WebView. inflate creates the layout and
 * passes its root to bind. bind resolves each id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. Only after all lookups succeed is the
 * private constructor called, so every public field of an instance is non-null.
 */
package app.vip.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velnofen.inputmethod.vip.R;

public final class VipProtocolBottomBinding implements ViewBinding {
  /**
   * The view given to bind, returned by getRoot with its type narrowed to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * findViewById also matches the root view itself, so this is whichever view in the tree, the
   * root included, carries cl_content.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final LinearLayout firstStep;

  @NonNull
  public final LinearLayout forthStep;

  @NonNull
  public final LinearLayout secondStep;

  @NonNull
  public final LinearLayout thirdStep;

  @NonNull
  public final TextView agreeButton;

  @NonNull
  public final TextView firstContent;

  @NonNull
  public final TextView forthContent;

  @NonNull
  public final TextView protocolTitle;

  @NonNull
  public final WebView contentWebView;

  /**
   * Private, so the only way to build an instance is through bind. The constructor performs no
   * checks of its own.
   */
  private VipProtocolBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView closeImage,
      @NonNull FrameLayout contentFrame, @NonNull LinearLayout firstStep,
      @NonNull LinearLayout forthStep, @NonNull LinearLayout secondStep,
      @NonNull LinearLayout thirdStep, @NonNull TextView agreeButton,
      @NonNull TextView firstContent, @NonNull TextView forthContent,
      @NonNull TextView protocolTitle, @NonNull WebView contentWebView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.closeImage = closeImage;
    this.contentFrame = contentFrame;
    this.firstStep = firstStep;
    this.forthStep = forthStep;
    this.secondStep = secondStep;
    this.thirdStep = thirdStep;
    this.agreeButton = agreeButton;
    this.firstContent = firstContent;
    this.forthContent = forthContent;
    this.protocolTitle = protocolTitle;
    this.contentWebView = contentWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipProtocolBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipProtocolBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that root is the inflated ConstraintLayout rather than the
    // parent. Attaching happens by hand afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_vip_bottom_protocol_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipProtocolBottomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order of the checks decides the message. For example, with cl_content present and both
      // iv_close and wb_content absent, the exception names iv_close.
      id = R.id.cl_content;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.ll_content;
      FrameLayout contentFrame = rootView.findViewById(id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.ll_first_step;
      LinearLayout firstStep = rootView.findViewById(id);
      if (firstStep == null) {
        break missingId;
      }

      id = R.id.ll_forth_step;
      LinearLayout forthStep = rootView.findViewById(id);
      if (forthStep == null) {
        break missingId;
      }

      id = R.id.ll_second_step;
      LinearLayout secondStep = rootView.findViewById(id);
      if (secondStep == null) {
        break missingId;
      }

      id = R.id.ll_third_step;
      LinearLayout thirdStep = rootView.findViewById(id);
      if (thirdStep == null) {
        break missingId;
      }

      id = R.id.tv_agree_btn;
      TextView agreeButton = rootView.findViewById(id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.tv_first_content;
      TextView firstContent = rootView.findViewById(id);
      if (firstContent == null) {
        break missingId;
      }

      id = R.id.tv_forth_content;
      TextView forthContent = rootView.findViewById(id);
      if (forthContent == null) {
        break missingId;
      }

      id = R.id.tv_protocol_title;
      TextView protocolTitle = rootView.findViewById(id);
      if (protocolTitle == null) {
        break missingId;
      }

      // wb_content is checked last, so a layout lacking it fails only after all eleven earlier
      // lookups have succeeded.
      id = R.id.wb_content;
      WebView contentWebView = rootView.findViewById(id);
      if (contentWebView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the bound root to be a
      // ConstraintLayout, or it throws ClassCastException.
      return new VipProtocolBottomBinding((ConstraintLayout) rootView, contentLayout, closeImage,
          contentFrame, firstStep, forthStep, secondStep, thirdStep, agreeButton, firstContent,
          forthContent, protocolTitle, contentWebView);
    }
    // id holds the lookup that returned null, and its full resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the views of the activity_emotion_selector layout, whose root is a RelativeLayout: a close
 * ImageView, a RecyclerView, a StatusBar and two TextViews. Both inflate overloads funnel into
 * bind, which resolves five IDs in a fixed order. It builds the binding only when all five are
 * present; otherwise it throws, naming the first absent ID. Fields are final and set once in the
 * private constructor.
 */
package app.mine.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velnofen.common.widget.StatusBar;
import com.velnofen.inputmethod.mine.R;

public final class EmotionSelectorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RecyclerView rvEmotion;

  @NonNull
  public final StatusBar statusBar;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView titleText;

  /**
   * The emotionList parameter is stored in the public rvEmotion field.
   */
  private EmotionSelectorBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeButton,
      @NonNull RecyclerView emotionList, @NonNull StatusBar statusBar, @NonNull TextView descText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.rvEmotion = emotionList;
    this.statusBar = statusBar;
    this.descText = descText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmotionSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent plus false means the root is inflated free-standing, with no container layout
    // params and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmotionSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself; attaching happens only in
    // the step below.
    View root = inflater.inflate(R.layout.activity_emotion_selector, parent, false);
    if (attachToParent) {
      // NullPointerException results if attachToParent is true with a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmotionSelectorBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing ID is reported.
    int id;
    // Since id is set before each search, a break leaves the first failing ID in it; if iv_close
    // is missing, the error names iv_close even when every other ID is missing too.
    missingId: {
      id = R.id.iv_close;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.rv_emotion;
      RecyclerView emotionList = rootView.findViewById(id);
      if (emotionList == null) {
        break missingId;
      }

      id = R.id.statusbar;
      StatusBar statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView descText = rootView.findViewById(id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a RelativeLayout.
      return new EmotionSelectorBinding((RelativeLayout) rootView, closeButton, emotionList,
          statusBar, descText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

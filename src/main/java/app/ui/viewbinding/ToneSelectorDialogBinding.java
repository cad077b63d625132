/*
 * Binds the dialog_tone_selector layout, a RelativeLayout with a close image, a tone RecyclerView,
 * a StatusBar and a title label. inflate creates the layout unattached, adds it to the parent if
 * asked, and passes it to bind. bind resolves iv_close, rv_tone, statusbar and tv_title in that
 * order and either returns all four or throws.
 */
package app.ui.viewbinding;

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
import com.velnofen.inputmethod.user.R;

public final class ToneSelectorDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RecyclerView toneList;

  @NonNull
  public final StatusBar statusBar;

  @NonNull
  public final TextView titleText;

  private ToneSelectorDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeButton, @NonNull RecyclerView toneList, @NonNull StatusBar statusBar,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.toneList = toneList;
    this.statusBar = statusBar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToneSelectorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here means root is the layout's own RelativeLayout, which bind casts. A true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_tone_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToneSelectorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToneSelectorDialogBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    // The checks run in a fixed order, so if both statusbar and tv_title are missing, the
    // exception names statusbar.
    missingId: {
      id = R.id.iv_close;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.rv_tone;
      RecyclerView toneList = rootView.findViewById(id);
      if (toneList == null) {
        break missingId;
      }

      id = R.id.statusbar;
      // The view under statusbar must be a StatusBar, or this assignment throws
      // ClassCastException.
      StatusBar statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root class throws ClassCastException.
      return new ToneSelectorDialogBinding((RelativeLayout) rootView, closeButton, toneList,
          statusBar, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

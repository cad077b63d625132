/*
 * Holds typed references to an OK/Cancel alert dialog layout: the title, a content frame, both
 * buttons, and a nested binding for the line view. inflate creates the view tree and defers to
 * bind. bind resolves ids in a fixed order (content, line, tv_cancel, tv_ok, tv_title) and stops
 * at the first absent one.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnofen.ui.R;

public final class DialogNormalAlertOkCancelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FrameLayout content;

  /**
   * The view found under the line id is wrapped by DividerVerticalBinding.bind, so this field
   * holds that binding rather than the view itself.
   */
  @NonNull
  public final DividerVerticalBinding line;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView ok;

  @NonNull
  public final TextView title;

  private DialogNormalAlertOkCancelBinding(@NonNull LinearLayout root,
      @NonNull FrameLayout content, @NonNull DividerVerticalBinding line,
      @NonNull TextView cancel, @NonNull TextView ok, @NonNull TextView title) {
    this.root = root;
    this.content = content;
    this.line = line;
    this.cancel = cancel;
    this.ok = ok;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogNormalAlertOkCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNormalAlertOkCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent lends its layout params to the root without attaching it. Attachment below happens
    // only when asked and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_normal_alert_ok_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNormalAlertOkCancelBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.content;
      FrameLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }
      // The nested bind runs as soon as line is found, before the button and title lookups, so a
      // failure inside it surfaces ahead of any later missing id.
      DividerVerticalBinding binding_line = DividerVerticalBinding.bind(line);

      id = R.id.tv_cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView ok = rootView.findViewById(id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new DialogNormalAlertOkCancelBinding((LinearLayout) rootView, content, binding_line,
          cancel, ok, title);
    }
    // For example, with line present but tv_ok missing, id holds R.id.tv_ok and tv_title is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

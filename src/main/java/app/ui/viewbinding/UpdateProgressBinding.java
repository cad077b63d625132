/*
 * Binds the view_update_ing layout: a close image, a ProgressBar, and four labels for background
 * download, progress, title and version. inflate merges the layout's views into a required parent
 * and binds the parent itself, so getRoot returns the caller's container and lookups cover
 * everything inside it. bind checks six ids in a fixed order and either returns a binding with
 * every view or throws naming the first missing id.
 */
package app.ui.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velnofen.inputmethod.user.R;

import java.util.Objects;

public final class UpdateProgressBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView backgroundDownloadText;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView versionText;

  private UpdateProgressBinding(@NonNull View rootView, @NonNull ImageView closeButton,
      @NonNull ProgressBar progressBar, @NonNull TextView backgroundDownloadText,
      @NonNull TextView progressText, @NonNull TextView titleText, @NonNull TextView versionText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.progressBar = progressBar;
    this.backgroundDownloadText = backgroundDownloadText;
    this.progressText = progressText;
    this.titleText = titleText;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateProgressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message parent; the merged views need a container, and
    // that container becomes the root given to bind.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_update_ing, parent);
    return bind(parent);
  }

  @NonNull
  public static UpdateProgressBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    // If, for example, tv_progress and tv_version are both missing, id holds tv_progress when the
    // block breaks, so only that name appears in the message.
    missingId: {
      id = R.id.iv_close;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.progress;
      // The view under progress must be a ProgressBar, or this assignment throws
      // ClassCastException.
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_background_download;
      TextView backgroundDownloadText = rootView.findViewById(id);
      if (backgroundDownloadText == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView progressText = rootView.findViewById(id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView versionText = rootView.findViewById(id);
      if (versionText == null) {
        break missingId;
      }

      return new UpdateProgressBinding(rootView, closeButton, progressBar,
          backgroundDownloadText, progressText, titleText, versionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

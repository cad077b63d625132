/*
 * Gives typed access to the speech-animation popup: a LinearLayout root holding a PAGView from the
 * libpag library and a title TextView. inflate creates the layout, attaches it only if asked, and
 * passes it to bind. bind finds the animation view first and then the title, throwing with the
 * name of the first missing id.
 */
package app.keyboard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnofen.inputmethod.keyboard.R;

import org.libpag.PAGView;

public final class SpeechAnimPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The animation view; its type comes from the libpag library.
   */
  @NonNull
  public final PAGView pagView;

  @NonNull
  public final TextView titleView;

  /**
   * Only bind calls this, after both lookups have succeeded.
   */
  private SpeechAnimPopupBinding(@NonNull LinearLayout rootView, @NonNull PAGView pagView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.pagView = pagView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeechAnimPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeechAnimPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.popup_speech_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeechAnimPopupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // pag_view is checked before tv_title, so a layout missing both reports pag_view.
    missingId: {
      id = R.id.pag_view;
      PAGView pagView = rootView.findViewById(id);
      if (pagView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // The root is cast only after both children are found; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new SpeechAnimPopupBinding((LinearLayout) rootView, pagView, titleView);
    }
    // The int id is turned into its resource name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_choose_language layout: a LinearLayout root holding a language chooser view, an
 * OK text view and a title text view. The inflate methods create the layout and hand its root to
 * bind. bind looks up each required child and fails at once if one is absent, so a constructed
 * binding never holds a null field.
 */
package app.ime.setting.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnofen.ime.setting.R;
import com.syvadex.lovechat.widget.ImLanguageChooseView;

public final class DialogChooseLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImLanguageChooseView languageChooseView;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  private DialogChooseLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull ImLanguageChooseView languageChooseView, @NonNull TextView tvOk,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.languageChooseView = languageChooseView;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_choose_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseLanguageBinding bind(@NonNull View rootView) {
    // id always holds the last ID looked up, so after a break it names the first view that was not
    // found.
    int id;
    missingId: {
      id = R.id.language_choose;
      ImLanguageChooseView languageChooseView = rootView.findViewById(id);
      if (languageChooseView == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // All three children were found; the root must also be a LinearLayout, or this cast throws.
      return new DialogChooseLanguageBinding((LinearLayout) rootView, languageChooseView, tvOk,
          tvTitle);
    }
    // For example, if tv_ok is absent, the break leaves id at R.id.tv_ok, and its resource name is
    // resolved here and appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

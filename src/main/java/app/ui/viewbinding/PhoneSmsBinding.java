/*
 * Gives typed access to the phone and code entry parts of the view_phone_sms layout: two
 * LinearLayout containers, the two input fields, an error label and a sendCode label. inflate
 * builds the layout, optionally adds it to a parent, and hands it to bind. bind resolves six ids
 * in a fixed order and either returns a binding holding all of them or throws. The root passed to
 * bind must be a LinearLayout.
 */
package app.ui.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnofen.inputmethod.user.R;
import com.velnofen.ui.widget.EditTextWithDelete;

public final class PhoneSmsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout phoneContainer;

  @NonNull
  public final LinearLayout smsContainer;

  @NonNull
  public final EditText inputCode;

  @NonNull
  public final EditTextWithDelete inputPhone;

  @NonNull
  public final TextView errorMsg;

  @NonNull
  public final TextView sendCode;

  private PhoneSmsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout phoneContainer,
      @NonNull LinearLayout smsContainer, @NonNull EditText inputCode,
      @NonNull EditTextWithDelete inputPhone, @NonNull TextView errorMsg,
      @NonNull TextView sendCode) {
    this.rootView = rootView;
    this.phoneContainer = phoneContainer;
    this.smsContainer = smsContainer;
    this.inputCode = inputCode;
    this.inputPhone = inputPhone;
    this.errorMsg = errorMsg;
    this.sendCode = sendCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneSmsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps root as the inflated top view rather than the parent; attaching is done
    // separately below, and a true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_phone_sms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneSmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneSmsBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    // Only the first missing id is reported: with both et_input_code and tv_send_code absent, the
    // block breaks at et_input_code and the message names it.
    missingId: {
      id = R.id.content_phone;
      LinearLayout phoneContainer = rootView.findViewById(id);
      if (phoneContainer == null) {
        break missingId;
      }

      id = R.id.content_sms;
      LinearLayout smsContainer = rootView.findViewById(id);
      if (smsContainer == null) {
        break missingId;
      }

      id = R.id.et_input_code;
      EditText inputCode = rootView.findViewById(id);
      if (inputCode == null) {
        break missingId;
      }

      id = R.id.et_input_phone;
      // The view under et_input_phone must be an EditTextWithDelete; a plain EditText there makes
      // this assignment throw ClassCastException.
      EditTextWithDelete inputPhone = rootView.findViewById(id);
      if (inputPhone == null) {
        break missingId;
      }

      id = R.id.tv_error_msg;
      TextView errorMsg = rootView.findViewById(id);
      if (errorMsg == null) {
        break missingId;
      }

      id = R.id.tv_send_code;
      TextView sendCode = rootView.findViewById(id);
      if (sendCode == null) {
        break missingId;
      }

      return new PhoneSmsBinding((LinearLayout) rootView, phoneContainer, smsContainer, inputCode,
          inputPhone, errorMsg, sendCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

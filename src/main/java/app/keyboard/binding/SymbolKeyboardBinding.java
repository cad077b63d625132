/*
 * Binds the keyboard_symbol_layout tree, rooted at an ImKbSymbolView, and exposes ten required
 * children: back and delete text views, top and bottom boxes, up and down arrow images, a keyboard
 * frame, a background image, and left and right RecyclerViews. The inflate overloads produce the
 * tree and call bind, which checks the IDs one after another in the order the fields are declared
 * and stops at the first null. Code that already holds an inflated tree can call bind directly.
 */
package app.keyboard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velnofen.inputmethod.keyboard.R;
import com.syvadex.lovechat.keyboard.view.ImKbSymbolView;

public final class SymbolKeyboardBinding implements ViewBinding {
  @NonNull
  private final ImKbSymbolView root;

  @NonNull
  public final TextView back;

  @NonNull
  public final LinearLayout bottomBox;

  @NonNull
  public final TextView delete;

  @NonNull
  public final ImageView downArrows;

  /**
   * Found through R.id.fl_keyboard, so the field name and the ID differ; a change to either must
   * keep the lookup in bind in step.
   */
  @NonNull
  public final FrameLayout keyboardFrame;

  /**
   * Uses the same R.id.iv_background as the digit keyboard's background; findViewById searches
   * only below this binding's own root, so the shared ID does not clash.
   */
  @NonNull
  public final ImageView background;

  @NonNull
  public final RecyclerView leftView;

  @NonNull
  public final RecyclerView rightView;

  @NonNull
  public final LinearLayout topBox;

  @NonNull
  public final ImageView upArrows;

  /**
   * Private, so instances only come from bind, after all ten children have been found.
   */
  private SymbolKeyboardBinding(@NonNull ImKbSymbolView root, @NonNull TextView back,
      @NonNull LinearLayout bottomBox, @NonNull TextView delete, @NonNull ImageView downArrows,
      @NonNull FrameLayout keyboardFrame, @NonNull ImageView background,
      @NonNull RecyclerView leftView, @NonNull RecyclerView rightView,
      @NonNull LinearLayout topBox, @NonNull ImageView upArrows) {
    this.root = root;
    this.back = back;
    this.bottomBox = bottomBox;
    this.delete = delete;
    this.downArrows = downArrows;
    this.keyboardFrame = keyboardFrame;
    this.background = background;
    this.leftView = leftView;
    this.rightView = rightView;
    this.topBox = topBox;
    this.upArrows = upArrows;
  }

  @Override
  @NonNull
  public ImKbSymbolView getRoot() {
    return root;
  }

  @NonNull
  public static SymbolKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SymbolKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; the addView below does the
    // attaching and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.keyboard_symbol_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SymbolKeyboardBinding bind(@NonNull View rootView) {
    int id;
    // Each of the ten lookups writes its ID to id before testing for null, so a break leaves id
    // naming the first missing child; for example, if down_arrows is absent, the six lookups after
    // it never run.
    missingId: {
      id = R.id.back;
      TextView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottom_box;
      LinearLayout bottomBox = rootView.findViewById(id);
      if (bottomBox == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.down_arrows;
      ImageView downArrows = rootView.findViewById(id);
      if (downArrows == null) {
        break missingId;
      }

      id = R.id.fl_keyboard;
      FrameLayout keyboardFrame = rootView.findViewById(id);
      if (keyboardFrame == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.left_view;
      RecyclerView leftView = rootView.findViewById(id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.right_view;
      RecyclerView rightView = rootView.findViewById(id);
      if (rightView == null) {
        break missingId;
      }

      id = R.id.top_box;
      LinearLayout topBox = rootView.findViewById(id);
      if (topBox == null) {
        break missingId;
      }

      id = R.id.up_arrows;
      ImageView upArrows = rootView.findViewById(id);
      if (upArrows == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the tree's root is not an ImKbSymbolView, even
      // when all ten children were found.
      return new SymbolKeyboardBinding((ImKbSymbolView) rootView, back, bottomBox, delete,
          downArrows, keyboardFrame, background, leftView, rightView, topBox, upArrows);
    }
    // getResourceName turns the failing integer ID into its readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

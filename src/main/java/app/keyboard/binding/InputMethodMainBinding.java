/*
 * Binds the input_method_main_layout tree, a ConstraintLayout that holds a candidate words view, a
 * content container, portrait and landscape bottom toolbar hosts with their ImKbToolbarView
 * children, and a top toolbar. inflate hands the tree to bind, which checks the seven child IDs in
 * order and either returns a fully populated binding or throws, naming the first one that is
 * absent. The root is exposed twice, through getRoot and through the rootLayout field, and both
 * refer to the same object.
 */
package app.keyboard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velnofen.inputmethod.keyboard.R;
import com.syvadex.lovechat.keyboard.view.ImCandidateWordsSimpleView;
import com.syvadex.lovechat.keyboard.view.ImKbToolbarView;

public final class InputMethodMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImCandidateWordsSimpleView candidateWordsView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout bottomToolbar;

  @NonNull
  public final LinearLayout bottomToolbarLand;

  /**
   * Same object as root: it is the root view cast, not a looked-up child, so it has no ID to
   * check.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout toolBar;

  @NonNull
  public final ImKbToolbarView toolBarBottom;

  @NonNull
  public final ImKbToolbarView toolBarBottomLand;

  /**
   * Private, so only bind creates instances, once every required child has been found.
   */
  private InputMethodMainBinding(@NonNull ConstraintLayout root,
      @NonNull ImCandidateWordsSimpleView candidateWordsView, @NonNull FrameLayout container,
      @NonNull FrameLayout bottomToolbar, @NonNull LinearLayout bottomToolbarLand,
      @NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout toolBar,
      @NonNull ImKbToolbarView toolBarBottom, @NonNull ImKbToolbarView toolBarBottomLand) {
    this.root = root;
    this.candidateWordsView = candidateWordsView;
    this.container = container;
    this.bottomToolbar = bottomToolbar;
    this.bottomToolbarLand = bottomToolbarLand;
    this.rootLayout = rootLayout;
    this.toolBar = toolBar;
    this.toolBarBottom = toolBarBottom;
    this.toolBarBottomLand = toolBarBottomLand;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static InputMethodMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputMethodMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; attaching happens through
    // the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.input_method_main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputMethodMainBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks out of this block with id still set to that lookup's ID,
    // skipping the remaining lookups and the return.
    missingId: {
      id = R.id.candidateWordsView;
      ImCandidateWordsSimpleView candidateWordsView = rootView.findViewById(id);
      if (candidateWordsView == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.fl_bottom_toolbar;
      FrameLayout bottomToolbar = rootView.findViewById(id);
      if (bottomToolbar == null) {
        break missingId;
      }

      id = R.id.ll_toolbar_bottom_land;
      LinearLayout bottomToolbarLand = rootView.findViewById(id);
      if (bottomToolbarLand == null) {
        break missingId;
      }

      // Taken from rootView itself rather than from findViewById, so this step can never cause a
      // missing-ID failure; if the root is not a ConstraintLayout, the cast throws
      // ClassCastException here, before the toolbar lookups run.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tool_bar;
      ConstraintLayout toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tool_bar_bottom;
      ImKbToolbarView toolBarBottom = rootView.findViewById(id);
      if (toolBarBottom == null) {
        break missingId;
      }

      id = R.id.tool_bar_bottom_land;
      ImKbToolbarView toolBarBottomLand = rootView.findViewById(id);
      if (toolBarBottomLand == null) {
        break missingId;
      }

      // The root is cast again for the root field, so root and rootLayout end up holding the same
      // reference.
      return new InputMethodMainBinding((ConstraintLayout) rootView, candidateWordsView, container,
          bottomToolbar, bottomToolbarLand, rootLayout, toolBar, toolBarBottom, toolBarBottomLand);
    }
    // id holds the last ID assigned before the break; for example, it is R.id.tool_bar if that
    // lookup returned null, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

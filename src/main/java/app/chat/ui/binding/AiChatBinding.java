/*
 * Holds typed references to the views of the activity_ai_chat layout, so callers avoid repeated
 * lookups. Either inflate overload builds the view tree and hands it to bind. bind searches for
 * thirteen ids in a fixed order and passes the results, with the root, to the private constructor.
 * Every public field is final and non-null, because bind throws before construction if any lookup
 * fails. getRoot returns the top view, which bind requires to be a ConstraintLayout.
 */
package app.chat.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velnofen.common.widget.StatusBar;
import com.velnofen.ui.loadingview.BaseLoadingView;
import com.syvadex.lovechat.R;

/**
 * View binding for activity_ai_chat.xml.
 */
public final class AiChatBinding implements ViewBinding {
  /**
   * The top view of the layout, not one of the looked-up children; it is reachable only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout bottomContent;

  @NonNull
  public final LinearLayout chooseStyle;

  @NonNull
  public final TextView inputButton;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView toneIcon;

  @NonNull
  public final BaseLoadingView loadingView;

  @NonNull
  public final RelativeLayout topTitleLayout;

  @NonNull
  public final RecyclerView chatList;

  @NonNull
  public final ImageView sendButton;

  @NonNull
  public final StatusBar statusBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView toneDesc;

  private AiChatBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout bottomContent,
      @NonNull LinearLayout chooseStyle, @NonNull TextView inputButton, @NonNull EditText inputText,
      @NonNull ImageView backIcon, @NonNull ImageView toneIcon, @NonNull BaseLoadingView loadingView,
      @NonNull RelativeLayout topTitleLayout, @NonNull RecyclerView chatList,
      @NonNull ImageView sendButton, @NonNull StatusBar statusBar, @NonNull TextView title,
      @NonNull TextView toneDesc) {
    this.root = root;
    this.bottomContent = bottomContent;
    this.chooseStyle = chooseStyle;
    this.inputButton = inputButton;
    this.inputText = inputText;
    this.backIcon = backIcon;
    this.toneIcon = toneIcon;
    this.loadingView = loadingView;
    this.topTitleLayout = topTitleLayout;
    this.chatList = chatList;
    this.sendButton = sendButton;
    this.statusBar = statusBar;
    this.title = title;
    this.toneDesc = toneDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * With no parent, the root gets no container layout params and is not attached; the caller must
   * place getRoot into a hierarchy itself.
   */
  @NonNull
  public static AiChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build matching layout
    // params while attachment is left to addView. This keeps the returned root as the inflated top
    // view rather than the parent.
    View root = inflater.inflate(R.layout.activity_ai_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiChatBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break the error path names exactly the
    // view that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the constructor. Lookups stop
    // at the first missing view, so with both choose_style and send absent only choose_style is
    // reported.
    missingId: {
      id = R.id.bottom_content;
      ConstraintLayout bottomContent = rootView.findViewById(id);
      if (bottomContent == null) {
        break missingId;
      }

      id = R.id.choose_style;
      LinearLayout chooseStyle = rootView.findViewById(id);
      if (chooseStyle == null) {
        break missingId;
      }

      id = R.id.input_btn;
      TextView inputButton = rootView.findViewById(id);
      if (inputButton == null) {
        break missingId;
      }

      id = R.id.input_text;
      EditText inputText = rootView.findViewById(id);
      if (inputText == null) {
        break missingId;
      }

      id = com.velnofen.ad.R.id.iv_back;
      ImageView backIcon = rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.iv_tone_icon;
      ImageView toneIcon = rootView.findViewById(id);
      if (toneIcon == null) {
        break missingId;
      }

      id = com.velnofen.lovechat.R.id.loading;
      BaseLoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rl_top_title;
      RelativeLayout topTitleLayout = rootView.findViewById(id);
      if (topTitleLayout == null) {
        break missingId;
      }

      id = R.id.rv_view;
      RecyclerView chatList = rootView.findViewById(id);
      if (chatList == null) {
        break missingId;
      }

      id = R.id.send;
      ImageView sendButton = rootView.findViewById(id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.status_bar;
      StatusBar statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = com.kwad.sdk.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_tone_desc;
      TextView toneDesc = rootView.findViewById(id);
      if (toneDesc == null) {
        break missingId;
      }

      // The cast assumes the top element is a ConstraintLayout; any other root type raises
      // ClassCastException here instead of the missing-view error.
      return new AiChatBinding((ConstraintLayout) rootView, bottomContent, chooseStyle, inputButton,
          inputText, backIcon, toneIcon, loadingView, topTitleLayout, chatList, sendButton,
          statusBar, title, toneDesc);
    }
    // Reached only through a break. getResourceName turns the saved id into its
    // "package:type/entry" name for the message; an id unknown to these resources would throw
    // NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

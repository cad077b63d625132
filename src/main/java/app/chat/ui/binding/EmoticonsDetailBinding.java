/*
 * Gives final, non-null references to the eight looked-up views of activity_emoticons_detail plus
 * its ConstraintLayout root. inflate builds the tree and hands it to bind, which resolves the ids
 * in a fixed order from bottomView to titleView. The first id that finds nothing ends the search
 * and is reported in a NullPointerException; otherwise all results go to the private constructor.
 * Some field names differ from their ids: emojiList comes from emojiRv and pageBackIcon from
 * pageBack.
 */
package app.chat.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velnofen.lovechat.R;
import com.velnofen.ui.loadingview.BaseLoadingView;

/**
 * View binding for activity_emoticons_detail.xml.
 */
public final class EmoticonsDetailBinding implements ViewBinding {
  /**
   * The same view handed to bind, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RelativeLayout bottomView;

  @NonNull
  public final TextView emojiName;

  @NonNull
  public final RecyclerView emojiList;

  @NonNull
  public final BaseLoadingView loadingView;

  @NonNull
  public final ImageView pageBackIcon;

  @NonNull
  public final TextView saveEmoji;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleView;

  private EmoticonsDetailBinding(@NonNull ConstraintLayout root, @NonNull RelativeLayout bottomView,
      @NonNull TextView emojiName, @NonNull RecyclerView emojiList,
      @NonNull BaseLoadingView loadingView, @NonNull ImageView pageBackIcon,
      @NonNull TextView saveEmoji, @NonNull TextView title, @NonNull RelativeLayout titleView) {
    this.root = root;
    this.bottomView = bottomView;
    this.emojiName = emojiName;
    this.emojiList = emojiList;
    this.loadingView = loadingView;
    this.pageBackIcon = pageBackIcon;
    this.saveEmoji = saveEmoji;
    this.title = title;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static EmoticonsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmoticonsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the explicit addView, so the view passed to bind is always the
    // inflated root, never the parent.
    View root = inflater.inflate(com.syvadex.lovechat.R.layout.activity_emoticons_detail, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmoticonsDetailBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id before searching, so after any break the error path names the lookup
    // that failed. For example, if saveEmoji is absent, bottomView through pageBack were found,
    // and title and titleView are never searched.
    missingId: {
      id = R.id.bottomView;
      RelativeLayout bottomView = rootView.findViewById(id);
      if (bottomView == null) {
        break missingId;
      }

      id = com.syvadex.lovechat.R.id.emojiName;
      TextView emojiName = rootView.findViewById(id);
      if (emojiName == null) {
        break missingId;
      }

      id = com.syvadex.lovechat.R.id.emojiRv;
      RecyclerView emojiList = rootView.findViewById(id);
      if (emojiList == null) {
        break missingId;
      }

      id = com.syvadex.lovechat.R.id.loadingView;
      BaseLoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = com.syvadex.lovechat.R.id.pageBack;
      ImageView pageBackIcon = rootView.findViewById(id);
      if (pageBackIcon == null) {
        break missingId;
      }

      id = com.syvadex.lovechat.R.id.saveEmoji;
      TextView saveEmoji = rootView.findViewById(id);
      if (saveEmoji == null) {
        break missingId;
      }

      id = com.kwad.sdk.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = com.syvadex.lovechat.R.id.titleView;
      RelativeLayout titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters. The compiler cannot catch two
      // TextViews or two RelativeLayouts being swapped, such as title and emojiName.
      return new EmoticonsDetailBinding((ConstraintLayout) rootView, bottomView, emojiName,
          emojiList, loadingView, pageBackIcon, saveEmoji, title, titleView);
    }
    // The id is mapped to its "package:type/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

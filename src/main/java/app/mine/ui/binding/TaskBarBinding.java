/*
 * Binds the view_task_bar layout into a parent container and holds its three ImTaskItem children,
 * found by the task_all_gold, task_today_gold and task_typed_word IDs. inflate attaches the
 * layout's content to the parent and then calls bind on the parent, so the parent becomes the
 * binding's root.
 */
package app.mine.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velnofen.inputmethod.mine.R;
import com.syvadex.lovechat.mine.widget.ImTaskItem;

public final class TaskBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImTaskItem allGoldItem;

  @NonNull
  public final ImTaskItem todayGoldItem;

  @NonNull
  public final ImTaskItem typedWordItem;

  private TaskBarBinding(@NonNull View rootView, @NonNull ImTaskItem allGoldItem,
      @NonNull ImTaskItem todayGoldItem, @NonNull ImTaskItem typedWordItem) {
    this.rootView = rootView;
    this.allGoldItem = allGoldItem;
    this.todayGoldItem = todayGoldItem;
    this.typedWordItem = typedWordItem;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Attaching to a parent is required by this inflate, so null is rejected immediately with a
    // NullPointerException whose message is the parameter name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root this inflate attaches the content to parent, and bind then searches
    // from parent downward.
    inflater.inflate(R.layout.view_task_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static TaskBarBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing ID is reported.
    int id;
    // id follows the current lookup, so a break reports the first missing of the three IDs, and
    // the later ones are not searched.
    missingId: {
      id = R.id.task_all_gold;
      ImTaskItem allGoldItem = rootView.findViewById(id);
      if (allGoldItem == null) {
        break missingId;
      }

      id = R.id.task_today_gold;
      ImTaskItem todayGoldItem = rootView.findViewById(id);
      if (todayGoldItem == null) {
        break missingId;
      }

      id = R.id.task_typed_word;
      ImTaskItem typedWordItem = rootView.findViewById(id);
      if (typedWordItem == null) {
        break missingId;
      }

      // The root is kept as a plain View, so no cast can fail here.
      return new TaskBarBinding(rootView, allGoldItem, todayGoldItem, typedWordItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

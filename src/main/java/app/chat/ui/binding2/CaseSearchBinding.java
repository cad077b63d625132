/*
 * Binds the case search layout to typed fields. inflate builds the view tree and hands it to bind,
 * which finds the loading view and then the chat list by id and wraps them with the root. The root
 * must be a RelativeLayout, and a missing child ends in an exception naming its resource.
 */
package app.chat.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velnofen.lovechat.R;
import com.velnofen.ui.loadingview.BaseListLoadingView;

public final class CaseSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BaseListLoadingView loadingView;

  @NonNull
  public final RecyclerView chatList;

  private CaseSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull BaseListLoadingView loadingView, @NonNull RecyclerView chatList) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.chatList = chatList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaseSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaseSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new layout's own root rather than the parent,
    // which is what bind needs. The parent still supplies layout parameters, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.layout_case_search_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaseSearchBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id holding that view's id.
    int id;
    missingId: {
      id = R.id.loading_view;
      BaseListLoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rv_chat_view;
      RecyclerView chatList = rootView.findViewById(id);
      if (chatList == null) {
        break missingId;
      }

      return new CaseSearchBinding((RelativeLayout) rootView, loadingView, chatList);
    }
    // getResourceName turns the numeric id into its package, type and entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

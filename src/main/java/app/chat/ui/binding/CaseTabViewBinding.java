/*
 * Binds the case-tab layout, a LinearLayout root, to typed references for a RecyclerView and a
 * SmartRefreshLayout. Both inflate overloads end in bind, which resolves caseList and then
 * smartLayout by ID. If either is not found, bind throws a NullPointerException naming the first
 * missing ID, so every instance carries both views.
 */
package app.chat.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.syvadex.lovechat.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class CaseTabViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView caseList;

  @NonNull
  public final SmartRefreshLayout smartLayout;

  private CaseTabViewBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView caseList,
      @NonNull SmartRefreshLayout smartLayout) {
    this.rootView = rootView;
    this.caseList = caseList;
    this.smartLayout = smartLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaseTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaseTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only provides layout params here. Attaching happens in the next step and
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_case_tab_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaseTabViewBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.caseList;
      // findViewById searches the root and all its descendants, so the list may sit at any depth
      // under the root.
      RecyclerView caseList = rootView.findViewById(id);
      if (caseList == null) {
        break missingId;
      }

      id = R.id.smartLayout;
      SmartRefreshLayout smartLayout = rootView.findViewById(id);
      if (smartLayout == null) {
        break missingId;
      }

      // This cast fails with ClassCastException if the bound root is not a LinearLayout.
      return new CaseTabViewBinding((LinearLayout) rootView, caseList, smartLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

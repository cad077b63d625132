/*
 * Holds the views of the activity_permission layout, whose root is a LinearLayout: four
 * ImPermissionSettingItem children found by the permission_camera, permission_notice,
 * permission_record and permission_storage IDs. inflate creates the layout unattached, optionally
 * adds it to a parent, then delegates to bind. bind can also be called on an already inflated
 * tree. An instance is built only when all four items are found; otherwise a NullPointerException
 * names the first missing ID.
 */
package app.mine.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnofen.inputmethod.mine.R;
import com.syvadex.lovechat.mine.widget.ImPermissionSettingItem;

public final class PermissionActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImPermissionSettingItem cameraItem;

  @NonNull
  public final ImPermissionSettingItem noticeItem;

  @NonNull
  public final ImPermissionSettingItem recordItem;

  @NonNull
  public final ImPermissionSettingItem storageItem;

  private PermissionActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImPermissionSettingItem cameraItem, @NonNull ImPermissionSettingItem noticeItem,
      @NonNull ImPermissionSettingItem recordItem, @NonNull ImPermissionSettingItem storageItem) {
    this.rootView = rootView;
    this.cameraItem = cameraItem;
    this.noticeItem = noticeItem;
    this.recordItem = recordItem;
    this.storageItem = storageItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container layout params, and false stops the overload
    // from calling addView on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the layout root, and a non-null parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_permission, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionActivityBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing ID is reported.
    int id;
    // Lookups run in the order camera, notice, record, storage, and id tracks the current one; if
    // notice and storage are both missing, only notice is reported because the break happens
    // before storage is searched.
    missingId: {
      id = R.id.permission_camera;
      ImPermissionSettingItem cameraItem = rootView.findViewById(id);
      if (cameraItem == null) {
        break missingId;
      }

      id = R.id.permission_notice;
      ImPermissionSettingItem noticeItem = rootView.findViewById(id);
      if (noticeItem == null) {
        break missingId;
      }

      id = R.id.permission_record;
      ImPermissionSettingItem recordItem = rootView.findViewById(id);
      if (recordItem == null) {
        break missingId;
      }

      id = R.id.permission_storage;
      ImPermissionSettingItem storageItem = rootView.findViewById(id);
      if (storageItem == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new PermissionActivityBinding((LinearLayout) rootView, cameraItem, noticeItem,
          recordItem, storageItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

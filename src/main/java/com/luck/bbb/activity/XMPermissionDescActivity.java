/*
 * Shows a list of Android permissions, each with a title and description taken from JSON at a URL
 * given in the launching intent. onCreate styles the status bar and sets the layout. initContent
 * then wires the back button, collects the static String constants of Manifest.permission by
 * reflection and, if the network is available, sends a GET through the shared RequestQueue. The
 * response is matched against those names in the order reflection returned them. Only entries with
 * both a non-empty title and a non-empty desc reach PermissionAdapter. Without network a toast is
 * shown and the list stays empty.
 */
package com.luck.bbb.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.valsanor.bbb.e.core.R;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

import org.json.JSONObject;

import app.keyboard.common.util.AppContextHolder;
import ad.mediation.sdk.core.service.ServiceLocator;
import ad.sdk.net.HttpResponse;
import ad.sdk.net.RequestQueue;
import ad.sdk.net.json.JsonGetRequest;
import ad.sdk.util.ActivityHelper;
import ad.sdk.util.DeviceInfoProvider;
import sdk.base.core.common.service.Toaster;

public class XMPermissionDescActivity extends Activity {

    /**
     * Both services are looked up when the instance is constructed, before onCreate runs.
     */
    private DeviceInfoProvider networkUtil = ServiceLocator.get(DeviceInfoProvider.class);
    private Toaster toaster = ServiceLocator.get(Toaster.class);

    /**
     * Filled by loadPermissionNames; it decides which JSON keys are read and in what order the
     * rows appear.
     */
    private ArrayList<String> permissionNames = new ArrayList<>();

    private ImageView backIcon;
    private ListView listView;

    /**
     * Intent extra holding the URL of the JSON document.
     */
    public static final String URL_KEY = "key_url";

    private void showToast(@StringRes int res) {//弹出提示消息
        String msg = getString(res);
        toaster.show(this, msg, Toast.LENGTH_SHORT);
    }

    private void displayItems(ArrayList<PermissionItem> permissionItems) {
        // A new adapter replaces any previous one; an empty list gives an empty ListView.
        listView.setAdapter(new PermissionAdapter(this, permissionItems));
    }

    private void loadPermissionNames() {
        // Only fields declared directly on Manifest.permission are read, so the set depends on the
        // platform version the app runs on.
        Field[] fields = Manifest.permission.class.getDeclaredFields();
        try {
            for (Field field : fields) {
                field.setAccessible(true);
                // Keeps static fields whose printed type ends in java.lang.String, such as class
                // java.lang.String, and skips the rest. For a static field, field.get ignores the
                // object argument.
                if (field.getType().toString().endsWith("java.lang.String") && Modifier.isStatic(field.getModifiers())) {
                    permissionNames.add((String)field.get(Manifest.permission.class));
                }
            }
        } catch (Exception e) {
            // One failing field ends the whole loop and keeps only the names collected before it.
            e.printStackTrace();
        }
    }

    private void parseDescriptions(String response) {
        try {
            ArrayList<PermissionItem> permissionItems = new ArrayList<>();
            // A malformed response throws here and is caught below, so displayItems is not called
            // and the list stays empty.
            JSONObject allJsonObject = new JSONObject(response);
            for (String permission : permissionNames) {//根据权限名称取出对应的描述信息
                PermissionItem permissionItem;
                // Skips permissions that are missing from the JSON or whose value is not an
                // object; JSON keys that are not collected permission names are never read.
                JSONObject desc = allJsonObject.optJSONObject(permission);
                if (desc != null) {
                    String title = desc.optString("title");
                    // optString gives an empty string for a missing key, so an entry needs both
                    // fields; an object holding only a title is dropped.
                    if(!TextUtils.isEmpty(title)) {
                        String descValue = desc.optString("desc");
                        if(!TextUtils.isEmpty(descValue)) {
                            permissionItem = new PermissionItem();
                            permissionItem.title = title;
                            permissionItem.desc = descValue;
                            permissionItems.add(permissionItem);
                        }
                    }
                }

            }
            // Runs even when nothing matched, showing an empty list.
            displayItems(permissionItems);//将解析后的权限信息填充进listview
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initBackButton() {
        backIcon = findViewById(R.id.xm_title_bar_back_icon);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void loadDescriptions(String url) {//请求权限描述信息
        // onError is empty, so a failed request leaves the list empty and shows no message.
        JsonGetRequest request = new JsonGetRequest(0, url, new HttpResponse.ResponseListener<String>() {
            @Override
            public void onError(HttpResponse<String> response) {}

            @Override
            public void onResponse(HttpResponse<String> response) {
                String result = response.data;//返回的权限描述json字符串
                parseDescriptions(result);
            }
        });
        // The queue is obtained with the context held by AppContextHolder, not with this activity.
        RequestQueue.getInstance(AppContextHolder.get().getContext()).add(request);
    }

    private void initContent() {

        initBackButton();

        View actionBarView = findViewById(R.id.xm_title_bar);
        // setElevation takes pixels, not dp, so the shadow's size varies with screen density.
        actionBarView.setElevation(5.0f);

        listView = findViewById(R.id.listview);//获取ListView实例对象
        // Names must be loaded before the request is sent, so that parseDescriptions has keys to
        // match.
        loadPermissionNames();//通过反射读取Manifest.permission中的权限名
        if (networkUtil.isNetworkAvailable(getApplicationContext())) {//有网络时请求权限描述，否则提示网络不可用
            // A missing extra yields null, which is passed to the request unchanged.
            String targetUrl = getIntent().getStringExtra(URL_KEY);
            loadDescriptions(targetUrl);
        } else {
            showToast(R.string.xm_feed_load_network_error_not_available);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clearing translucent status and enabling system bar drawing lets setStatusBarColor take
        // effect.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(ServiceLocator.get(ActivityHelper.class).resolveColor(this, R.color.xm_feed_statusbar_color));

        // isFullScreen returns false here, so these lock-screen flags are added only when a
        // subclass overrides it to return true.
        if (isFullScreen()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
        // The layout must be set before initContent, which looks up views by id.
        setContentView(R.layout.xm_activity_permission_desc);
        initContent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Hook for subclasses; returning true makes onCreate add the show-when-locked and
     * turn-screen-on flags.
     */
    public boolean isFullScreen() {
        return false;
    }

    /**
     * One row; parseDescriptions builds it only with both fields non-empty.
     */
    public static class PermissionItem {
        public String title;
        public String desc;
    }

    public static class PermissionAdapter extends BaseAdapter {
        private Context context;
        /**
         * Shared with the caller, not copied; getCount accepts null, but getItem and getView index
         * the list directly.
         */
        private ArrayList<PermissionItem> items;

        /**
         * Stored in each row's tag, so recycled rows skip findViewById.
         */
        public class ViewHolder {
            public TextView titleView;
            public TextView descView;
        }


        public PermissionAdapter(Context context, ArrayList<PermissionItem> permissions) {
            this.context = context;
            this.items = permissions;
        }


        @Override
        public PermissionItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public int getCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public long getItemId(int index) {
            // The position doubles as the id, so ids do not stay stable when the list changes.
            return index;
        }

        @Override
        public View getView(int index, View convertView, ViewGroup parent) {
            PermissionItem item = items.get(index);
            View view = null;
            ViewHolder holder;
            // A new row is inflated against parent for its layout params but not attached; a
            // recycled row reuses the holder in its tag.
            if (convertView == null) {
                view = LayoutInflater.from(context).inflate(R.layout.view_item_permission, parent, false);
                holder = new ViewHolder();
                holder.titleView = view.findViewById(R.id.tv_title);
                holder.descView = view.findViewById(R.id.tv_desc);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            // Both texts are set on every call, so recycled rows never keep old values.
            holder.titleView.setText(item.title);
            holder.descView.setText(item.desc);
            return view;
        }
    }
}

package com.syvadex.lovechat.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.widget.TextView;
import com.syvadex.lovechat.R;
import com.syvadex.lovechat.mine.activity.PermissionSettingActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PermissionSettingActivityTest {
    @Test
    public void tappingCameraAsksForItAndShowsItOnceGranted() {
        PermissionSettingActivity activity = MineRoutes.open("/mine/PermissionSettingActivity", PermissionSettingActivity.class);
        TextView state = activity.findViewById(R.id.permission_camera).findViewById(R.id.tv_dosetting);
        assertEquals("去设置", state.getText().toString());

        activity.findViewById(R.id.permission_camera).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);

        shadowOf(activity).grantPermissions(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals("已开启", state.getText().toString());
    }
}

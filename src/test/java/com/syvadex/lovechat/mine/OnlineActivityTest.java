package com.syvadex.lovechat.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import com.syvadex.lovechat.R;
import com.syvadex.lovechat.mine.activity.OnlineActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class OnlineActivityTest {

    @Test
    public void onlineServiceLoadsTheChatHidesItsChromeAndUploadsAPickedImage() {
        OnlineActivity page = MineRoutes.open("/mine/OnlineActivity", OnlineActivity.class);
        com.tencent.smtt.sdk.WebView x5 = page.findViewById(R.id.v_webview);
        WebView web = (WebView) x5.getView();
        ShadowWebView shadow = shadowOf(web);
        assertEquals("https://wpa1.qq.com/YOUR_WPA_ID?_type=wpa&qidian=true", shadow.getLastLoadedUrl());
        assertEquals("人工客服", page.getTitle().toString());

        shadow.getWebViewClient().onPageFinished(web, shadow.getLastLoadedUrl());
        ShadowLooper.idleMainLooper();
        assertTrue(shadow.getLastLoadedUrl().startsWith("javascript:(function(){"));

        Uri[][] answer = {null};
        ValueCallback<Uri[]> callback = value -> answer[0] = value;
        shadow.getWebChromeClient().onShowFileChooser(web, callback, imageChooser());
        Dialog explanation = ShadowDialog.getLatestDialog();
        assertTrue(explanation.isShowing());
        ShadowActivity.PermissionsRequest asked = shadowOf(page).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);

        shadowOf(page).grantPermissions(asked.requestedPermissions);
        page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertFalse(explanation.isShowing());
        ShadowActivity.IntentForResult chooser = shadowOf(page).getNextStartedActivityForResult();
        Intent pick = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", pick.getType());

        Uri picked = Uri.parse("content://media/external/images/1");
        shadowOf(page).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(1, answer[0].length);
        assertEquals(picked, answer[0][0]);
    }

    @Test
    public void aPickedResultWithoutADataUriAnswersThePageWithNull() {
        OnlineActivity page = MineRoutes.open("/mine/OnlineActivity", OnlineActivity.class);
        com.tencent.smtt.sdk.WebView x5 = page.findViewById(R.id.v_webview);
        WebView web = (WebView) x5.getView();
        shadowOf(page).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

        List<Uri[]> answers = new ArrayList<>();
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, answers::add, imageChooser());
        ShadowActivity.IntentForResult chooser = shadowOf(page).getNextStartedActivityForResult();

        shadowOf(page).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent());
        assertEquals(1, answers.size());
        assertNull(answers.get(0));
    }

    /** What the page asks for when its file input takes images. */
    private static WebChromeClient.FileChooserParams imageChooser() {
        return new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[] {"image/*"}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return null; }
        };
    }
}

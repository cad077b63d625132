package com.selratec.sdk.client.p.i.c;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.selratec.sdk.client.l.CLTLG;
import com.selratec.sdk.comm.nativeload.PluginConfig;

public class ADPACT extends Activity {
    public static final String TAG = "ADPACT";

    private ACTI pluginImpl;

    public ADPACT() {

    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        return resources;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        CLTLG.i(TAG, "ADPACT  ad001 begin");
        super.onCreate(savedInstanceState);

        final Intent intent = getIntent();

        final String plNm = intent.getStringExtra("com.sdk.extra.PACTCLASSNAME");
        final PluginConfig pc = PluginConfig.getInstance(ADPACT.this);
        final boolean isReady = pc.isReady();

        CLTLG.i(TAG, "pl nm = " + plNm + " , isReady = " + isReady);

        if (isReady) {
            String strErr = null;
            try {
                pluginImpl = (ACTI) PluginConfig.getLoader().newInstance(
                        pc.getPackageName(), plNm);

                if (pluginImpl == null) {
                    finish();
                    CLTLG.i(TAG, "obj not found");
                    return;
                }
            } catch (Exception e) {
                strErr = e.getMessage();
                CLTLG.i(TAG, "onCrt exception = " + strErr);
            }

            if (pluginImpl != null) {
                pluginImpl.ad0001(this, intent, savedInstanceState);
            }
            if (pluginImpl != null) {
                pluginImpl.ad0002(this, intent, savedInstanceState);
            }

            CLTLG.i(TAG, " onCrt execute success");
        } else {
            finish();
        }

        CLTLG.i(TAG, "ADPACT  ad001 end");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pluginImpl != null) {
            pluginImpl.ad0007(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (pluginImpl != null) {
            pluginImpl.ad0005(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (pluginImpl != null) {
            pluginImpl.ad0006();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pluginImpl != null) {
            pluginImpl.ad00010(this);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (pluginImpl != null) {
            pluginImpl.ad0009(savedInstanceState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (pluginImpl != null) {
            pluginImpl.ad0004();
        }
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (pluginImpl != null) {
            pluginImpl.ad0008(savedInstanceState);
        }
    }

    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
        if (pluginImpl != null) {
            pluginImpl.ad00015();
        }
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        if (pluginImpl != null) {
            pluginImpl.ad00014();
        }
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        if (pluginImpl != null) {
            pluginImpl.ad00011();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (pluginImpl != null) {
            pluginImpl.ad0003();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (pluginImpl != null) {
            pluginImpl.ad00012();
        }
    }

    // Plugin result: 2 = pass on to the default handling, 4 = consumed
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (pluginImpl != null) {
            int ret = pluginImpl.ad00016(event);
            if (ret == 2) {
                return super.dispatchKeyEvent(event);
            }
            return ret == 4;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(pluginImpl != null){
            int ret = pluginImpl.ad00013(ev);
            if(ret == 2){
                return super.dispatchTouchEvent(ev);
            }
            return ret == 4;
        }
        return super.dispatchTouchEvent(ev);
    }
}

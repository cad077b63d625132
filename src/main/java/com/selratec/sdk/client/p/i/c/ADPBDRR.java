package com.selratec.sdk.client.p.i.c;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selratec.sdk.client.l.CLTLG;
import com.selratec.sdk.comm.nativeload.PluginConfig;

public class ADPBDRR extends BroadcastReceiver {

    public static final String TAG = "ADPBDRR";

    @Override
    public void onReceive(Context context, Intent intent) {
        final String plNm = intent.getStringExtra("com.sdk.extra.PLUGIN_RECEIVER_CLASS_NAME");
        final PluginConfig pc = PluginConfig.getInstance(context);
        final boolean isReady = pc.isReady();

        CLTLG.i(TAG, "pl nm = " + plNm + " , isReady = " + isReady);

        if (isReady) {
            String strErr = null;
            try {
                BDRRIFCE receiver = (BDRRIFCE) PluginConfig.getLoader().newInstance(
                        pc.getPackageName(), plNm);

                if (receiver == null) {
                    CLTLG.i(TAG, "onReceive execute fail, object not found");
                    return;
                }
                receiver.onReceive(context, this, intent);

                CLTLG.i(TAG, "onReceive execute success");
            } catch (Exception e) {
                strErr = e.getMessage();
                CLTLG.i(TAG, "onReceive exception = " + strErr);
            }
        }
    }

}

package com.selratec.sdk.client.p.i.c;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Stand-in for the selratec SDK's plugin receiver that ADPBDRR forwards to. */
public interface BDRRIFCE {
    void onReceive(Context context, BroadcastReceiver receiver, Intent intent);
}

package com.qq.e.comm.managers;

import android.content.Context;

import com.qq.e.ads.dfa.GDTAppDialogClickListener;

/** Stand-in for the Tencent GDT ad SDK's manager (not available): holds the app context in "c". */
public class IGDTAdManager {
    Context c;

    /** No app waits to be opened or installed here: 0, no dialog. */
    public int showOpenOrInstallAppDialog(GDTAppDialogClickListener listener) {
        return 0;
    }
}

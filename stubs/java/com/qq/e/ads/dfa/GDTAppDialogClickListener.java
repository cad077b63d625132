package com.qq.e.ads.dfa;

/** Stand-in for the Tencent GDT ad SDK's open/install dialog listener (not available). */
public interface GDTAppDialogClickListener {
    void onButtonClick(int button);
}
